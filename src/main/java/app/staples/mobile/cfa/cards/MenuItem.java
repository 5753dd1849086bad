/*
 * Lists six menu entries, each with a position and a string key, and finds the constant that
 * matches a given key.
 */
package app.staples.mobile.cfa.cards;

public enum MenuItem {
    MY_REWARDS(0, "my_rewards"),
    MY_ORDER(1, "my_order"),
    BROWSE_CATEGORY(2, "browse_categories"),
    INK_AND_TONER(3, "ink_and_toner"),
    MY_ACCOUNT(4, "my_account"),
    MY_STORE(5, "my_store");
    
    private final String name;
    private final int position;

    private MenuItem(int position, String name) {
        this.name = name;
        this.position = position;
    }

    /**
     * Keys are compared ignoring case, so "MY_STORE" and "my_store" both match; an unknown or null
     * key returns null.
     */
    public static MenuItem fromName(String name) {
        for (MenuItem item : values()) {
            if (item.name.equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }
}
