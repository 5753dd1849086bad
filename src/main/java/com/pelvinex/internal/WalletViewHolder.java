/*
 * Row holder for WalletListAdapter that looks up the row's text and icon views once, when created;
 * the adapter then writes to these package-private fields in onBindViewHolder. The row view
 * registers the holder as its click listener.
 */
package com.pelvinex.internal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;

public final class WalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView itemText;
    TextView errorMessage;
    ImageView walletIcon;
    ImageView errorIcon;
    private WalletListAdapter adapter;

    public WalletViewHolder(WalletListAdapter walletListAdapter, View view) {
        super(view);
        this.adapter = walletListAdapter;
        // Each id must exist in the inflated row layout; a missing one leaves its field null, and
        // binding then fails.
        this.itemText = (TextView) view.findViewById(R.id.item);
        this.errorMessage = (TextView) view.findViewById(R.id.walletErrorMsg);
        this.walletIcon = (ImageView) view.findViewById(R.id.walletImageIcon);
        this.errorIcon = (ImageView) view.findViewById(R.id.erroricon);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }

    }
