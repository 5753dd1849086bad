/*
 * Binds a list of super-categories into checkable filter rows, each showing a formatted name and
 * count. A row's checkbox starts checked when its category's scat id matches any entry in the
 * selected list. The caller supplies the check-change listener, which can read the changed
 * category from the checkbox tag. The public click listener is read at bind time, so it must be
 * assigned before rows are bound.
 */
package app.staples.mobile.cfa.bundle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.staples.R;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.SuperCategoryList;

import java.util.List;

public final class CategoryFilterAdapter extends RecyclerView.Adapter {

    private List<SuperCategoryList> categories;
    private List<SuperCategoryList> selectedCategories;
    private Context context;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public View.OnClickListener categoryClickListener;

    public CategoryFilterAdapter(List<SuperCategoryList> categories, Context context, List<SuperCategoryList> selectedCategories,
                                 CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.categories = categories;
        this.context = context;
        this.checkedChangeListener = checkedChangeListener;
        this.selectedCategories=selectedCategories;
    }

    @Override
    public int getItemCount() {
        // A null category list is treated as empty rather than failing.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_filter_item, parent, false);
        return new CategoryFilterViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryFilterViewHolder catViewHolder = (CategoryFilterViewHolder) holder;

        if (categories != null) {
            // The listener is detached before the state is reset. Otherwise the programmatic
            // setChecked calls on a recycled row would reach the caller as user changes. It is
            // reattached only after binding ends.
            catViewHolder.markCheckBox.setOnCheckedChangeListener(null);
            catViewHolder.markCheckBox.setChecked(false);

            if (selectedCategories != null && selectedCategories.size() > 0) {
                for (int j=0; j<selectedCategories.size(); j++) {
                    // Null entries on either side are skipped, and the first match wins. For
                    // example, a row with scat id 5 against selected ids 3 and 5 is checked at j=1
                    // and the loop stops.
                    if (categories.get(position) != null && selectedCategories.get(j) != null && categories.get(position).getScatId() == selectedCategories.get(j).getScatId()) {
                        catViewHolder.markCheckBox.setChecked(true);
                        break;
                    }
                }
            }
            catViewHolder.categoryHolder.setOnClickListener(categoryClickListener);
            // The resource format string receives the category name first and its count second.
            catViewHolder.categoryName.setText(String.format(context.getString(R.string.filter_category_title), categories.get(position).getName(), categories.get(position).getCount()));
            // The tag carries the category object so one shared listener can tell which row
            // changed.
            catViewHolder.markCheckBox.setTag(categories.get(position));
            catViewHolder.markCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }
}
