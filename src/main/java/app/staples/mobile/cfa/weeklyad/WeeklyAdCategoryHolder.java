/*
 * Holds one category row's views and turns a click anywhere on the row into onCategoryClick with
 * the holder's position.
 */
package app.staples.mobile.cfa.weeklyad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;

public final class WeeklyAdCategoryHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public TextView titleView;
    public TextView  countView;
    ImageView imageView;
    CategoryClickListener listener;

    public WeeklyAdCategoryHolder (View view) {
        super(view);
        view.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.category_title);
        countView = (TextView) view.findViewById(R.id.category_count);
        imageView = (ImageView) view.findViewById(R.id.category_image);
    }

    @Override
    public final void onClick(View view) {
        // listener must be set before the first click; the adapter sets it when the holder is
        // created.
        listener.onCategoryClick(getPosition());
    }

}
