package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;

class CardsScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment owner;

    CardsScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Clears the bottom padding the first time the list leaves idle state, where 0 is
        // SCROLL_STATE_IDLE. The flag check avoids repeated resets.
        if (i != 0 && this.owner.cardsAdapter.showBottomPadding) {
            this.owner.cardsAdapter.setShowBottomPadding(false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
