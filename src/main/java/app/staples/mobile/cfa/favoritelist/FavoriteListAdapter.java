/*
 * Shows each favorite list as a card in a RecyclerView, titled with the list's name and product
 * count. The caller supplies the lists through setLists. Each bound card then either nests a
 * horizontal RecyclerView driven by a new ProductAdapter or shows an empty-list panel. One click
 * listener is attached to the card buttons and passed down to the product thumbnails, and the
 * button tags carry the list id so that listener can tell which list was clicked.
 */
package app.staples.mobile.cfa.favoritelist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;

import java.util.List;

public final class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListViewHolder> {

    private LayoutInflater inflater;
    private List<ProductListModel> lists;
    /**
     * Package-visible, so it is assigned from outside the adapter; it is read at bind time, so it
     * should be set before rows are bound.
     */
    View.OnClickListener clickListener;
    private Context context;

    public FavoriteListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Replaces the whole data set and redraws every row; getItemCount reads this list directly, so
     * it must be set before the adapter is shown.
     */
    public void setLists(List<ProductListModel> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public FavoriteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.favorite_list_detail_card, parent, false);
        FavoriteListViewHolder holder = new FavoriteListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FavoriteListViewHolder holder, int position) {
        final ProductListModel favoriteListModel = lists.get(position);
        if (favoriteListModel != null) {
            // A null product list counts as zero, so a list with no products gets a title that
            // shows a count of 0.
            int productSize = favoriteListModel.products == null ? 0 : favoriteListModel.products.size();
            holder.titleView.setText(String.format(context.getResources()
                            .getString(R.string.list_title), favoriteListModel.listName,
                    productSize));
            // Both buttons share the one listener, so the tags set below are what tell the clicks
            // apart.
            holder.actionButton.setOnClickListener(clickListener);
            holder.viewListButton.setOnClickListener(clickListener);
            holder.viewListButton.setTag(favoriteListModel.listId);
            if (favoriteListModel.products != null && favoriteListModel.products.size() > 0) {
                holder.horizontalList.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                holder.viewListButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(context.getResources().getString(R.string.add_list_to_cart));
                // Tagged with the list id here and with null in the empty branch, so a click
                // handler can tell "add list to cart" from "search for items" by the tag alone.
                holder.actionButton.setTag(favoriteListModel.listId);
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.staples_black));
                // A fresh nested adapter is built on every bind, so a recycled card never keeps
                // the previous list's products.
                ProductAdapter productAdapter = new ProductAdapter(context, favoriteListModel.products, clickListener);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.horizontalList.setLayoutManager(linearLayoutManager);
                holder.horizontalList.setHasFixedSize(true);
                holder.horizontalList.setAdapter(productAdapter);
            } else {
                //Check Empty list
                holder.horizontalList.setVisibility(View.GONE);
                holder.emptyLayout.setVisibility(View.VISIBLE);
                holder.emptyTitle.setText(favoriteListModel.listName);
                holder.actionButton.setTag(null);
                holder.actionButton.setText(context.getResources().getString(R.string.search_for_items));
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.staples_united_nations_blue));
            }
        }
    }
}
