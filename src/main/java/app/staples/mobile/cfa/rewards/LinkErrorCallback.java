/*
 * Final step of both link flows. It hides the progress indicator, then shows the error as a dialog
 * or, on a null error, opens the rewards screen.
 */
package app.staples.mobile.cfa.rewards;

final class LinkErrorCallback implements ResultCallback {
    final RewardsEnrollFragment fragment;

    LinkErrorCallback(RewardsEnrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String error) {
        this.fragment.activity.hideProgressIndicator();
        // Null means success, so every error path upstream must pass a non-null message.
        if (error != null) {
            this.fragment.activity.showErrorDialog(error, false);
        } else {
            this.fragment.activity.selectRewardsFragment();
        }
    }
}
