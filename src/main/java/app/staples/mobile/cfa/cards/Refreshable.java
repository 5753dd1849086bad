/*
 * Declares one refresh method that takes no arguments and returns nothing.
 */
package app.staples.mobile.cfa.cards;

public interface Refreshable {
    void refresh();
}
