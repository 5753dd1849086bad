/*
 * Stand-in for the ttshrk ScrollPickerView (com.ttshrk.view.ScrollPickerView): a picker of labels
 * in columns; getLabelIndex tells the label chosen in a column (the first until one is picked).
 */
package com.ttshrk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

public class ScrollPickerView extends View {
    private final SparseIntArray selected = new SparseIntArray();

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLabelIndex(int column) {
        return selected.get(column, 0);
    }
}
