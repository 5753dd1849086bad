/*
 * Holds one question and its answer text for the learn-more list.
 */
package app.staples.mobile.cfa.rewards;

final class FaqItem {
    String question;
    String answer;
}
