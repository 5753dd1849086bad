/*
 * Holds one notification choice: its tag, title, on/off state and a key built from the tag.
 */
package app.staples.mobile.cfa.notify;

public final class NotifyOption {
    public boolean enable;
    public String key;
    public String tag;
    public String title;

    NotifyOption(String tag, String title, byte b) {
        this(tag, title);
    }

    private NotifyOption(String tag, String title) {
        this.tag = tag;
        // A tag of "sale" gives the key "notifySale"; an empty tag makes charAt(0) throw.
        this.key = "notify" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
        this.title = title;
        this.enable = true;
    }
}
