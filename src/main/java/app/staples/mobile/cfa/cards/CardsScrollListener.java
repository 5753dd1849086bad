package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;

class CardsScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment owner;

    CardsScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Clears the bottom padding the first time the list leaves idle state. The flag check
        // avoids repeated resets.
        if (newState != RecyclerView.SCROLL_STATE_IDLE && this.owner.cardsAdapter.showBottomPadding) {
            this.owner.cardsAdapter.setShowBottomPadding(false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
