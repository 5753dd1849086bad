/*
 * Lists sixteen card kinds, each with a position number and a string key, and looks up the
 * constant from either value by a linear scan. Both lookups return null rather than throwing when
 * nothing matches.
 */
package app.staples.mobile.cfa.cards;

public enum CardType {
    BANNERS(0, "banners"),
    COUPONS(1, "coupons"),
    NEAREST_STORE(2, "store"),
    TIME_TO_REORDER(3, "reorder"),
    ORDER_STATUS(4, "order_status"),
    REWARDS(5, "rewards"),
    DAILY_DEALS(6, "dailyDeals"),
    VALUE_PROP(7, "marketing"),
    WEEKLY_AD(8, "weeklyAd"),
    TRENDING_NOW(9, "trendingNow"),
    LOGIN_CARD(10, "login_card"),
    CUSTOMERS_LIKE_YOU_BOUGHT(11, "customer_like_you_bought"),
    BRP_ENROLLMENT(12, "brp_enrollment"),
    HORIZONTAL_LIST(13, "horizontal_feature_list"),
    GREETING_BAR(14, "greeting_bar"),
    FAVORITE_LIST(15, "favorite_list");

    private final String name;
    final int position;

    private CardType(int position, String name) {
        this.name = name;
        this.position = position;
    }

    /**
     * Keys are compared ignoring case, so "DAILYDEALS" finds DAILY_DEALS. The key is not the
     * constant name, so "NEAREST_STORE" returns null while "store" matches. A null argument also
     * returns null.
     */
    public static CardType fromName(String name) {
        for (CardType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Positions run from 0 to 15 with no gaps or repeats, so any match is unique; 16 or -1 returns
     * null.
     */
    public static CardType fromPosition(int position) {
        for (CardType type : values()) {
            if (type.position == position) {
                return type;
            }
        }
        return null;
    }
}
