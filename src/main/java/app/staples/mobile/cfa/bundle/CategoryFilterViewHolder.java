/*
 * Looks up the row container, name label and checkbox once from an inflated category filter item.
 * CategoryFilterAdapter then sets these package-visible fields directly on each bind.
 */
package app.staples.mobile.cfa.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class CategoryFilterViewHolder extends RecyclerView.ViewHolder {

    LinearLayout categoryHolder;
    TextView categoryName;
    CheckBox markCheckBox;

    public CategoryFilterViewHolder(View itemView) {
        super(itemView);

        this.categoryHolder = (LinearLayout)itemView.findViewById(R.id.category_holder);
        this.categoryName = (TextView)itemView.findViewById(R.id.category_name);
        this.markCheckBox = (CheckBox)itemView.findViewById(R.id.checkBoxMark);
    }

}
