/*
 * Arms the in-store adapter's paging threshold, and when that threshold is reached it advances the
 * parent's page by 15 and loads more orders unless loading is complete.
 */
package app.staples.mobile.cfa.orders;

final class OrderListPager implements PagingListener {
    final OrderFragment parent;

    public OrderListPager(OrderFragment parent) {
        this.parent = parent;
    }

    public final void updateThreshold() {
        int onlineCount = this.parent.onlineAdapter.getItemCount();
        int instoreCount = this.parent.inStoreAdapter.getItemCount();
        // The queue is cleared before the check, even when no threshold is set. 15 in-store items
        // set the threshold at 13.
        this.parent.pendingShipments.clear();
        if (this.parent.complete || onlineCount + instoreCount < 15) {
            return;
        }
        this.parent.inStoreAdapter.pagingListener = this;
        this.parent.inStoreAdapter.threshold = instoreCount - 2;
    }

    @Override
    public final void onThresholdReached() {
        this.parent.page = this.parent.page + 15;
        if (!this.parent.complete) {
            this.parent.loadOrders();
        }
    }
}
