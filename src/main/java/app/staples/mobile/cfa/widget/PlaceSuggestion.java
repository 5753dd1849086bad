/*
 * One autocomplete entry; toString returns only the title, so lists that render items with
 * toString show the title, while placeId is kept for follow-up lookups.
 */
package app.staples.mobile.cfa.widget;

/**
 * @exclude
 */
public final class PlaceSuggestion {
    private String title;
    String placeId;

    PlaceSuggestion(String title, String placeId) {
        this.title = title;
        this.placeId = placeId;
    }

    @Override
    public final String toString() {
        return title;
    }
}
