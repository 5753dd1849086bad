package com.pelvinex.internal;

import android.view.View;

/**
 * Receives the tapped RecyclerView child view, not its adapter position.
 */
public interface WalletClickListener {
    void onItemClick(View view);
}
