/*
 * Feeds a RecyclerView whose first row is a create-new-list card and whose other rows are the
 * favorite lists read from SessionManager in the constructor, each row with a radio button.
 * selectedListId and creatingNewList are public shared state. NewListClickListener sets them and
 * calls notifyDataSetChanged, and each bind reads them to decide whether the create card is
 * expanded and which radio is checked. ListNameTextWatcher copies the typed name into
 * listNameText.
 */
package app.staples.mobile.cfa.favoritelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FavoriteListPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    private List<ProductListModel> list;
    private View.OnClickListener itemClickListener;
    /**
     * Holders that already have a ListNameTextWatcher. Recycling rebinds the same holder, and
     * without this set every bind would add another watcher to its EditText.
     */
    private final Set<FavoriteListViewHolder2> watchedHolders = new HashSet<FavoriteListViewHolder2>();

    public boolean creatingNewList;
    public String selectedListId;
    public String listNameText;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_list_panel_list_item, viewGroup, false);
        return new FavoriteListViewHolder2(v);
    }

    public FavoriteListPanelAdapter(Context ctx, View.OnClickListener listener) {
        this.context = ctx;
        // pre-load the selected list id variable
        selectedListId = "";
        // pre-load the create-new-list flag
        creatingNewList = false;
        // list is private and is assigned only here, so lists created later do not appear in this
        // adapter.
        list = SessionManager.getFavoriteLists();
        itemClickListener = listener;
    }


    @Override
    public final int getItemCount() {
        if (list == null) {
            // return 1: because we need to display 'Create New List' item
            return 1;
        }
        // One extra row for the create card: 3 lists give 4 rows, where row 0 is the card and row
        // n shows list n-1.
        return list.size() + 1;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder simpleViewHolder, final int position) {

        final FavoriteListViewHolder2 holder = (FavoriteListViewHolder2) simpleViewHolder;
        if (position == 0) {
            // First position, need to display some special string and only this card
            // is clickable for create new list.
            holder.regularItemLayout.setVisibility(View.GONE);
            holder.createNewListLayout.setVisibility(View.VISIBLE);
            // A selected list collapses the create card to its plus icon. With no selection and
            // creatingNewList set, the card stays expanded with the counter reset to 0. With
            // neither, the holder keeps the visibility it last had.
            if(!TextUtils.isEmpty(selectedListId)){
                holder.createNewListDetailedLayout.setVisibility(View.GONE);
                holder.plusImage.setVisibility(View.VISIBLE);
            }else if(TextUtils.isEmpty(selectedListId) && creatingNewList) {
                holder.createNewListDetailedLayout.setVisibility(View.VISIBLE);
                holder.characterLimitText.setVisibility(View.VISIBLE);
                holder.characterLimitText.setText(String.format(context.getResources().getString(R.string.character_limit), 0));
                holder.plusImage.setVisibility(View.GONE);
            }

            if (watchedHolders.add(holder)) {
                holder.listNameEditText.addTextChangedListener(new ListNameTextWatcher(this, holder));
            }

            // A new listener is set on every bind and replaces the one from the previous bind.
            holder.createNewListLayout.setOnClickListener(new NewListClickListener(this, holder));

        } else {
            holder.createNewListLayout.setVisibility(View.GONE);
            holder.regularItemLayout.setVisibility(View.VISIBLE);
            ProductListModel listModel = list.get(position - 1);
            // The list id tag tells itemClickListener which list was tapped.
            holder.regularItemLayout.setTag(listModel.listId);
            holder.regularItemLayout.setOnClickListener(itemClickListener);
            // The product count is 0 when the model has no products collection, giving a title
            // such as "Office (0)".
            int quantity = (listModel.products != null) ? listModel.products.size() : 0;
            holder.listTitle.setText(listModel.listName + " (" + quantity + ")");
            // set the radio button
            holder.listRadioButton.setChecked(false);
            // The radio is checked only when this list's id equals a non-empty selectedListId;
            // setting it to false just before clears the state left on a recycled holder.
            if (!TextUtils.isEmpty(selectedListId) && selectedListId.equals(listModel.listId)) {
                holder.listRadioButton.setChecked(true);
            }
        }
    }
}
