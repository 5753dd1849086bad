/*
 * Callback that hands over a new reward code as a string.
 */
package app.staples.mobile.cfa.rewards;

public interface RewardsCallback {
    public void onResult(String newRewardCode);
}
