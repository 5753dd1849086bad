/*
 * Caches the views of one favorite-list card, so FavoriteListsAdapter can switch between a list
 * summary and the "create a list" prompt without repeating the view lookups.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class FavoriteListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The whole card layout. Its tag carries the list id, or null for the create prompt, and the
     * adapter sets its click listener once.
     */
    LinearLayout mainLayout;
    TextView titleView;
    TextView createListView;
    ImageView itemImage;
    TextView countView;
    TextView searchItemsButton;


    public FavoriteListViewHolder(View view) {
        super(view);
        mainLayout = (LinearLayout) view.findViewById(R.id.list_main_layout);
        titleView = (TextView) view.findViewById(R.id.favorite_list_item_title);
        searchItemsButton = (TextView) view.findViewById(R.id.search_for_items);
        itemImage = (ImageView) view.findViewById(R.id.favorite_list_item_image);
        createListView = (TextView) view.findViewById(R.id.create_list_image);
        countView = (TextView) view.findViewById(R.id.favorite_list_item_count);
    }
}
