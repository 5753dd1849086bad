/*
 * Turns taps on RecyclerView rows into WalletClickListener.onItemClick calls. Each touch is
 * checked in onInterceptTouchEvent against the child under it and then fed to a GestureDetector,
 * whose ItemGestureListener reports a finished tap. The listener field is package-visible so
 * ItemGestureListener can read it.
 */
package com.pelvinex.internal;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    WalletClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(android.support.v4.app.FragmentActivity context, RecyclerView recyclerView, WalletClickListener walletClickListener) {
        this.listener = walletClickListener;
        this.gestureDetector = new GestureDetector(context, new ItemGestureListener(this, recyclerView));
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        boolean intercepted;
        View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The short-circuit order matters: the detector only sees events that land on a child
        // while a listener is set, and it returns true on a tap's up event, so a down or move
        // alone never triggers a click.
        if (findChildViewUnder == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent)) {
            intercepted = false;
        } else {
            recyclerView.getChildAdapterPosition(findChildViewUnder);
            this.listener.onItemClick(findChildViewUnder);
            // Returning true claims the event so the RecyclerView's children do not receive it.
            intercepted = true;
        }
        return intercepted;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }
}
