/*
 * Holds the views of one favorite-list card, looked up once when the card is inflated so
 * FavoriteListAdapter can rebind them without searching again.
 */
package app.staples.mobile.cfa.favoritelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class FavoriteListViewHolder extends RecyclerView.ViewHolder {

    LinearLayout emptyLayout;
    TextView titleView;
    TextView viewListButton;
    TextView actionButton;
    TextView emptyTitle;
    RecyclerView horizontalList;


    /**
     * Each field comes from an id in favorite_list_detail_card; a view missing from that layout
     * leaves its field null.
     */
    public FavoriteListViewHolder(View itemView) {
        super(itemView);
        emptyLayout = (LinearLayout) itemView.findViewById(R.id.empty_list_layout);
        titleView = (TextView) itemView.findViewById(R.id.list_title);
        viewListButton = (TextView) itemView.findViewById(R.id.view_list);
        horizontalList = (RecyclerView) itemView.findViewById(R.id.list_horizontal_recyclerview);
        emptyTitle = (TextView) itemView.findViewById(R.id.empty_list_title);
        actionButton = (TextView) itemView.findViewById(R.id.list_card_action);
    }
}
