package app.staples.mobile.cfa.browse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows two lists as one: breadcrumb items first, then category items. Each row's layout comes
 * from its item's ItemType.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

	private static final String TAG = CategoryAdapter.class.getSimpleName();

	// Datasets
	ArrayList<BrowseItem> breadcrumbItems;
	ArrayList<BrowseItem> items;
	private LayoutInflater inflater;
	// Click listener for breadcrumb & selectable items.
	View.OnClickListener itemClickListener;

	@Override
	public int getItemViewType(int position) {
		// getItemAt returns null for a position at or beyond getItemCount(), and this line would
		// then throw.
		ItemType type = getItemAt(position).type;
		return type.viewType;
	}

	public CategoryAdapter(Context context) {
		super();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		breadcrumbItems = new ArrayList<BrowseItem>();
		items = new ArrayList<BrowseItem>();
	}

	@Override
	public int getItemCount() {
		return breadcrumbItems.size() + items.size();
	}

	// Breadcrumb items come first, followed by the category items.
	private BrowseItem getItemAt(int position) {
		BrowseItem browseItem = null;
		int stackIndex = position;
		if (stackIndex < breadcrumbItems.size()) {
			browseItem = breadcrumbItems.get(stackIndex);
		} else {
			int categoryIndex = position - breadcrumbItems.size();
			if (categoryIndex < items.size()) {
				browseItem = items.get(categoryIndex);
			}
		}
		return browseItem;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutId;
		// viewType is ItemType.viewType used as an index into values(). Each constant's viewType
		// must equal its ordinal, or the wrong layout is inflated.
		layoutId = ItemType.values()[viewType].layoutRes;
		View view = inflater.inflate(layoutId, parent, false);
		CategoryViewHolder holder = new CategoryViewHolder(view);
		// The listener is read only when a holder is created. itemClickListener must be set before
		// the adapter is attached, or existing rows keep the old one.
		view.setOnClickListener(itemClickListener);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		// Set the item to be used when its clicked
		BrowseItem item = getItemAt(position);
		// The click listener reads the BrowseItem back from this tag.
		viewHolder.itemView.setTag(item);
		viewHolder.titleView.setText(item.title);
	}

	// Marks the given item as selected and every other item as a plain item.
	public final void selectItem(BrowseItem item) {
		for (BrowseItem element : items) {
			// This compares by identity, so only the exact instance held in items becomes
			// SELECTED.
			if (element == item) {
				element.type = ItemType.SELECTED;
			} else {
				element.type = ItemType.ITEM;
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * This does not notify. Callers must call notifyDataSetChanged() after adding.
	 */
	public final void addItem(BrowseItem item) {
		item.type = ItemType.ITEM;
		items.add(item);
	}

	// Joins the titles of breadcrumb items whose identifier starts with a letter.
	public final String getBreadcrumbTrail() {
		// Example: titles A, B, C with identifiers "x1", "12", "y" give "A:C". An empty breadcrumb
		// list gives "".
		StringBuilder trail = new StringBuilder();
		for (BrowseItem item : breadcrumbItems) {
			if (!TextUtils.isEmpty(item.identifier)
					&& Character.isLetter(item.identifier.charAt(0))) {
				if (trail.length() > 0) {
					trail.append(":");
				}
				trail.append(item.title);
			}
		}
		return trail.toString();
	}

}
