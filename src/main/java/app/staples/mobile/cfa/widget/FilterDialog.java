/*
 * Bottom-sheet dialog where categories are ticked on or off and the chosen set is handed back
 * through a click listener supplied by the caller. It works on its own copy of the categories that
 * were already checked, so toggling never changes the caller's list. The CategoryFilterAdapter
 * receives that copy and this dialog, which is also set as its categoryClickListener. Each
 * checkbox carries its SuperCategoryList as its tag. Pressing Apply tags the Apply view with the
 * selection, or with 0 when nothing is checked, and forwards the view to clickListener.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.bundle.CategoryFilterAdapter;

import com.talterel.mobile.common.access.easyopen.model.dailydeals.SuperCategoryList;

import java.util.ArrayList;
import java.util.List;

public final class FilterDialog extends Dialog implements View.OnClickListener, Animation.AnimationListener, CompoundButton.OnCheckedChangeListener {
    private Activity activity;
    private CategoryFilterAdapter adapter;
    /**
     * Must be assigned by the caller; when it is null, Apply has no effect.
     */
    public View.OnClickListener clickListener;
    private RecyclerView recyclerView;
    private List<SuperCategoryList> selectedCategories;
    
    public FilterDialog(Activity activity, List<SuperCategoryList> categories, String title, List<SuperCategoryList> checkedCategories, int itemCount) {
        super(activity, R.style.PanelStyle);
        this.activity = activity;
        this.selectedCategories = new ArrayList();
        // Copying keeps the caller's checkedCategories unchanged; a null argument would make
        // addAll throw.
        this.selectedCategories.addAll(checkedCategories);
        super.setContentView(R.layout.banner_filter_panel);
        ((TextView) findViewById(R.id.title_of_banner)).setText(String.format(activity.getString(R.string.filter_category_title), new Object[]{title, Integer.valueOf(itemCount)}));
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_filter);
        this.adapter = new CategoryFilterAdapter(categories, activity, this.selectedCategories, this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.categoryClickListener = this;
        ((TextView) findViewById(R.id.apply)).setOnClickListener(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = window.getAttributes();
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlmp.dimAmount = 0.5f;
        // A full-width panel pinned to the bottom.
        wlmp.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        Display d = this.activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        // The panel takes three quarters of the usable display height; for example, a height of
        // 1920 pixels gives 1440.
        wlmp.height = (p.y * 3) / 4;
        wlmp.gravity = Gravity.BOTTOM;

        // Lift the panel above the on-screen navigation bar, if there is one
        int soft = 0;

        // getSize gives the usable height and getRealSize, which needs API 17, gives the full
        // display, so the gap is the navigation bar. For example, 1920 real and 1794 usable lifts
        // the panel by 126 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getSize(realSize);
            int usableHeight = realSize.y;
            display.getRealSize(realSize);
            int realHeight = realSize.y;
            if (realHeight > usableHeight) {
                soft = realHeight - usableHeight;
            }
        }
        // With BOTTOM gravity, y is an upward offset from the bottom edge.
        wlmp.y = soft;
    }

    public final void show() {
        super.show();
        Animation bottomUp = AnimationUtils.loadAnimation(this.activity, R.anim.bottomsheet_slide_up);
        // The slide-up animation runs on the filter_options view once the dialog is showing.
        findViewById(R.id.filter_options).startAnimation(bottomUp);
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        dismiss();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply:
                if (this.clickListener == null) {
                    break;
                } else if (this.selectedCategories == null || this.selectedCategories.size() <= 0) {
                    // An empty selection is signalled by an Integer 0 tag rather than an empty
                    // list, so the listener must check the tag's type.
                    v.setTag(Integer.valueOf(0));
                    this.clickListener.onClick(v);
                    return;
                } else {
                    v.setTag(this.selectedCategories);
                    this.clickListener.onClick(v);
                    return;
                }
            default:
                return;
        }
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        // Only views tagged with a SuperCategoryList count. The contains check stops a category
        // from being added twice, and unchecking removes one entry that is equal to the tag.
        if ((tag instanceof SuperCategoryList) && this.selectedCategories != null) {
            if (isChecked) {
                if (!this.selectedCategories.contains((SuperCategoryList) tag)) {
                    this.selectedCategories.add((SuperCategoryList) tag);
                }
            } else {
                this.selectedCategories.remove((SuperCategoryList) tag);
            }
        }
    }
}
