/*
 * Gesture callbacks for the detector inside RecyclerItemClickListener, which treats a detector
 * result of true as an item click; the other gestures keep the base class's results.
 */
package com.pelvinex.internal;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    private RecyclerItemClickListener outer;
    private RecyclerView recyclerView;

    ItemGestureListener(RecyclerItemClickListener recyclerItemClickListener, RecyclerView recyclerView) {
        this.outer = recyclerItemClickListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // GestureDetector.onTouchEvent passes this true back for the up event of a tap, and that
        // is the case RecyclerItemClickListener turns into onItemClick.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (findChildViewUnder != null && this.outer.listener != null) {
            this.recyclerView.getChildAdapterPosition(findChildViewUnder);
        }
    }
}
