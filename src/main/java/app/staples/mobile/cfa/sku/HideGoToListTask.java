/*
 * A Runnable that sets the SkuFragment's goToListLayout to GONE when run; because it changes a
 * view, it must run on the UI thread.
 */
package app.staples.mobile.cfa.sku;

import android.view.View;

final class HideGoToListTask implements Runnable {
    final SkuFragment skuFragment;

    HideGoToListTask(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void run() {
        this.skuFragment.goToListLayout.setVisibility(View.GONE);
    }
}
