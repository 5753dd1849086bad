/*
 * Shows wallets in a RecyclerView: each row is inflated from the wallet list layout into a
 * WalletViewHolder, then bound from the WalletItem at that position, with an error text and icon
 * shown only for wallets that carry an availability message.
 */
package com.pelvinex.internal;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.R;

import java.util.ArrayList;

public final class WalletListAdapter extends RecyclerView.Adapter<WalletViewHolder> {
    /**
     * Raw list; each element must be a WalletItem or binding throws ClassCastException, and the
     * list must be non-null because getItemCount calls size on it.
     */
    private ArrayList items;

    public WalletListAdapter(ArrayList items) {
        super();
        // Kept by reference, not copied.
        this.items = items;
    }

    @Override
    public final WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vcop_wallet_list_item, parent, false);
        return new WalletViewHolder(this, view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(WalletViewHolder holder, int position) {
        final WalletItem walletItem = (WalletItem) items.get(position);

        holder.itemText.setText(walletItem.getWalletName());
        // Both branches set visibility because holders are reused; without the GONE branch a row
        // could keep an earlier wallet's message.
        if (!TextUtils.isEmpty(walletItem.getAvailableFlag())) {
            holder.errorMessage.setVisibility(View.VISIBLE);
            holder.errorMessage.setText(walletItem.getAvailableFlag());
        } else {
            holder.errorMessage.setVisibility(View.GONE);
        }
        // getWalletLogo is used as a drawable resource id.
        holder.walletIcon.setImageResource(walletItem.getWalletLogo());

        if (!TextUtils.isEmpty(walletItem.getAvailableFlag()))
            holder.errorIcon.setVisibility(View.VISIBLE);
        else
            holder.errorIcon.setVisibility(View.GONE);
    }

}
