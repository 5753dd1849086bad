/*
 * Expands the panel's create card when it is tapped, showing the name form in place of the plus
 * icon and resetting the counter to 0.
 */
package app.staples.mobile.cfa.favoritelist;

import android.view.View;

import app.staples.R;

final class NewListClickListener implements View.OnClickListener {
    final FavoriteListPanelAdapter adapter;
    final FavoriteListViewHolder2 holder;

    NewListClickListener(FavoriteListPanelAdapter adapter, FavoriteListViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.plusImage.setVisibility(View.GONE);
        // show the edited text and remove the predefined texts
        holder.createNewListDetailedLayout.setVisibility(View.VISIBLE);
        // uncheck all the previously checked items
        adapter.creatingNewList = true;
        adapter.selectedListId = "";
        // Rebinds every row: with selectedListId empty and creatingNewList set, row 0 stays
        // expanded and no radio stays checked.
        adapter.notifyDataSetChanged();
        holder.characterLimitText.setText(String.format(adapter.context.getResources().getString(R.string.character_limit), 0));

    }
}
