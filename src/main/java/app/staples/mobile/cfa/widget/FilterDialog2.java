/*
 * Bottom-sheet dialog with two lists: filter groups on one side and the filters of the selected
 * group on the other. The constructor sizes the window; initialize must then be called before
 * selectGroup or any click, because it finds the views, builds both adapters and shows group 0.
 * Checking or unchecking a filter edits the shared filtersByGroup map in place under the current
 * group's name (title) and then reports the selected group through the callback. Apply and Clear
 * dismiss the dialog and forward the click to the public listener; Apply first attaches the map as
 * the view's tag. While the progress bar is showing, touches on the buttons and lists are
 * swallowed.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.bundle.FilterCategoryAdapter;
import app.staples.mobile.cfa.bundle.FilterSubcategoryAdapter;

import com.talterel.mobile.common.access.channel.model.browse.Filter;
import com.talterel.mobile.common.access.channel.model.browse.FilterGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * FilterDialog2 is a bottom panel dialog that lists the filter groups and the filters of the selected group.
 * Extended from {@link android.app.Dialog Dialog}
 * Implements {@link android.support.v7.widget.RecyclerView.OnItemTouchListener OnItemTouchListener}
 * Implements {@link android.view.View.OnClickListener onClickListener}
 * Implements {@link android.view.View.OnTouchListener OnTouchListener}
 * Implements {@link android.view.animation.Animation.AnimationListener AnimationListener}
 * Implements CompoundButton.OnCheckedChangeListener
 */
public class FilterDialog2 extends Dialog implements RecyclerView.OnItemTouchListener, View.OnClickListener, View.OnTouchListener,
        Animation.AnimationListener, CompoundButton.OnCheckedChangeListener
{
    private static final String TAG = FilterDialog2.class.getSimpleName();

    //views
    private ProgressBar progressBar;
    /**
     * Receives the selected group after each filter check change.
     */
    private FilterGroupListener callback;
    private TextView applyButton;
    private TextView clearButton;
    private RecyclerView categoryList;
    private RecyclerView subcategoryList;
    private TextView subcategoryHeading;

    //needed fields
    private String title;
    private Activity activity;
    private List<FilterGroup> filterGroups;
    /**
     * Map from group name to that group's checked filters; the caller's map is edited directly
     * rather than copied, so changes are visible to the caller even without Apply.
     */
    private HashMap<String, List<Filter>> filtersByGroup;
    /**
     * Working list for the current group; it is the same list object that gets stored back into
     * filtersByGroup.
     */
    private List<Filter> currentFilters;
    private FilterCategoryAdapter categoryAdapter;
    private FilterSubcategoryAdapter subcategoryAdapter;

    //listener
    public View.OnClickListener listener;

    /**
     * public constructor for FilterDialog2
     * @param activity - Activity to set up the FilterDialog2 on
     * @param filtersByGroup - hashmap containing filters that were applied by group name
     * @param callback - notified with the selected group when a filter is checked or unchecked
     */
    public FilterDialog2(Activity activity, HashMap<String, List<Filter>> filtersByGroup,
                         FilterGroupListener callback) {
        super(activity, R.style.PanelStyle);
        this.activity = activity;
        this.filtersByGroup = filtersByGroup;
        this.callback = callback;

        // The layout is set before window attributes are read, so the views exist when initialize
        // calls findViewById.
        setContentView(R.layout.filter_panel);

        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        WindowManager.LayoutParams wlmp = window.getAttributes();
        // Assigning flags replaces any flags already on the window, leaving only the dim-behind
        // flag.
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlmp.dimAmount = 0.5f;
        wlmp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Takes three quarters of the display height; multiplying before dividing avoids integer
        // truncation, e.g. 1920 px gives 1440.
        wlmp.height = (3 * size.y) / 4;

        // Together with MATCH_PARENT width, this anchors the panel to the bottom edge across the
        // full width.
        wlmp.gravity = Gravity.BOTTOM;
    }

    /**
     * Use this to set the selected filter group/holder to the correct position in the filter RV
     * @param filterGroup - the filter group to select
     */
    public final void selectGroup(FilterGroup filterGroup)
    {
        // Relies on initialize having set categoryList, filterGroups and subcategoryAdapter.
        FilterCategoryAdapter adapter = (FilterCategoryAdapter) categoryList.getAdapter();
        if(filterGroup != null)
        {
            int counter = 0;
            for(FilterGroup group : filterGroups)
            {
                // Groups are matched by name ignoring case; the first match wins and the method
                // returns immediately, so later duplicates are never reached.
                if(group.getName().equalsIgnoreCase(filterGroup.getName()))
                {
                    adapter.selectedPosition = counter;
                    categoryList.scrollToPosition(adapter.selectedPosition);
                    List<Filter> filters = group.getFilter();
                    title = filterGroups.get(counter).getName();
                    subcategoryHeading.setText(title);
                    // Refills the right-hand list with the matched group's filters, passing the
                    // map so already checked ones can be shown.
                    subcategoryAdapter.setFilters(filtersByGroup, filters, title);

                    return;
                }
                counter++;
            }
        }
        else
        {
            // With a null group only the highlighted index is reset; the heading and subcategory
            // list keep whatever they showed before.
            adapter.selectedPosition = 0;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true (consumed) when there is no progress bar or it is VISIBLE or INVISIBLE; the
        // touch passes through only when the bar exists and is GONE.
        return (progressBar != null && progressBar.getVisibility() == View.VISIBLE) || progressBar == null || progressBar.getVisibility() != View.GONE;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The same rule as onTouch, applied to both lists so a row can't be tapped while loading.
        return (progressBar != null && progressBar.getVisibility() == View.VISIBLE) || progressBar == null || progressBar.getVisibility() != View.GONE;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    /**
     * Receive the main list of filters, then orchestrate layout of subviews
     * @param filterGroups - list of the main filters, these will flow down into the cells
     */
    public final void initialize(List<FilterGroup> filterGroups) {
        // The list must be non-empty because element 0 becomes the default group.
        this.filterGroups = filterGroups;

        categoryList = (RecyclerView) findViewById(R.id.recyclerView_category);
        applyButton = (TextView) findViewById(R.id.apply_filter);
        applyButton.setOnClickListener(this);
        clearButton = (TextView) findViewById(R.id.clear_all);
        clearButton.setOnClickListener(this);
        subcategoryHeading = (TextView) findViewById(R.id.subcategory_heading);
        subcategoryList = (RecyclerView) findViewById(R.id.recyclerView_subcategory);
        categoryAdapter = new FilterCategoryAdapter(filterGroups, this, activity);
        // A single-column grid, which lays rows out as a vertical list.
        categoryList.setLayoutManager(new GridLayoutManager(activity, 1));
        categoryList.addItemDecoration(new DividerItemDecoration(activity));
        categoryList.setAdapter(categoryAdapter);

        //set the first group as the default
        List<Filter> filters = filterGroups.get(0).getFilter();
        title = filterGroups.get(0).getName();
        subcategoryAdapter = new FilterSubcategoryAdapter(this, activity);
        subcategoryList.setLayoutManager(new GridLayoutManager(activity, 1));
        subcategoryList.addItemDecoration(new DividerItemDecoration(activity));
        subcategoryList.setAdapter(subcategoryAdapter);

        subcategoryHeading.setText(title);
        // Shows group 0's filters, with any already chosen ones taken from filtersByGroup.
        subcategoryAdapter.setFilters(filtersByGroup, filters, title);

        // The progress bar is only looked up here, so until initialize runs it is null and onTouch
        // consumes every touch.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        applyButton.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        categoryList.addOnItemTouchListener(this);
        subcategoryList.addOnItemTouchListener(this);
    }

    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The slide-up runs after super.show so the frame view is attached when it starts.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottomsheet_slide_up);
        View mainView = findViewById(R.id.filter_frame);
        mainView.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Closes the dialog when an animation this object listens to finishes, e.g. a slide-out.
        dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_holder:
                currentFilters = new ArrayList<Filter>();
                // A category row carries its list position in its tag.
                int position = (Integer) v.getTag();
                List<Filter> filters = filterGroups.get(position).getFilter();
                title = filterGroups.get(position).getName();
                // The previous and new positions are both notified, so the old row loses its
                // highlight and the new one gains it; the order around the assignment is what
                // makes this work.
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                categoryAdapter.selectedPosition = position;
                categoryAdapter.notifyItemChanged(position);

                subcategoryHeading.setText(title);
                // The heading and filter list switch to the tapped group, and title now keys later
                // check changes to that group.
                subcategoryAdapter.setFilters(filtersByGroup, filters, title);
                break;
            case R.id.clear_all:
                dismiss();
                if (listener != null) listener.onClick(v);
                break;
            case R.id.apply_filter:
                dismiss();
                if (listener != null) {
                    // The listener can read the whole selection map back from the clicked view's
                    // tag.
                    v.setTag(filtersByGroup);
                    listener.onClick(v);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each filter checkbox carries its Filter in its tag.
        Filter tag = (Filter) buttonView.getTag();
        if (filtersByGroup != null && filtersByGroup.size() > 0) {
            // With a non-empty map, the list stored for the current group is used, or null if that
            // group has none yet.
            currentFilters = filtersByGroup.get(title);
        }
        if (currentFilters == null) {
            currentFilters = new ArrayList<Filter>();
        }
        if (!isChecked) {
            for (int i = 0; i < currentFilters.size(); i++) {
                // Filters are compared by id, so an equal but distinct Filter object still
                // matches; only the first match is removed.
                if (tag.getId().equals(currentFilters.get(i).getId())) {
                    currentFilters.remove(i);
                    break;
                }
            }
            filtersByGroup.put(title, currentFilters);
        } else {
            currentFilters.add(tag);
            // Checking appends without a duplicate check, so checking the same filter twice stores
            // it twice.
            filtersByGroup.put(title, currentFilters);

        }
        FilterCategoryAdapter adapter = (FilterCategoryAdapter) categoryList.getAdapter();
        int selectedPosition = adapter.selectedPosition;
        FilterGroup filterGroup = null;
        if (adapter.filterGroups != null) {
            // Reports the group highlighted in the category list, or null when the adapter holds
            // no group list.
            filterGroup = adapter.filterGroups.get(selectedPosition);
        }
        callback.onFilterGroupSelected(filterGroup);
    }
}
