/*
 * Shows a dim-backed panel at the bottom of the screen with four feature checkboxes. At show time
 * each box is tagged with the filter string at the same index of filterTags. Checking or
 * unchecking a box adds or removes its string in selectedFilters, which lasts for the dialog's
 * lifetime. show first pre-checks the boxes whose tag matches an entry of the list given to the
 * constructor. Apply passes the current selection to listener through the clicked view's tag; the
 * close button slides the panel down and dismisses it.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.staples.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>StoreFeaturePanelDialog</b> defines the slide-up panel for selecting store features.
 *
 */

public final class StoreFeaturePanelDialog extends Dialog implements View.OnClickListener,
		Animation.AnimationListener, CompoundButton.OnCheckedChangeListener {

	private static final String TAG = SortPanelDialog.class.getSimpleName();

	public View.OnClickListener listener;

	private Activity activity;
	/**
	 * Holds the tags of the checked boxes, without duplicates; it starts empty and is never
	 * cleared, so selections carry over to later calls to show.
	 */
	private List<String> selectedFilters;
    private List<String> initialFilters;

	/*
	 * The following array is used to programmatically select store features.
	 */
	private static final int[] checkBoxIds = new int[] {
			R.id.mobile_phones_checkbox,
			R.id.pickup_in_store_feature_checkbox,
			R.id.technology_services_checkbox,
			R.id.computer_workstation_checkbox
	};

    /*
     * The following array is used to programmatically tag checkboxes with the respective filter values.
     */
	private static final String[] filterTags = new String[] {"F2", "ISP", "TS", "F1"};

	/**
	 * nearbyOfficeFilters may be null, which skips pre-selection in show; the list is only read,
	 * never changed.
	 */
	public StoreFeaturePanelDialog(final Activity activity, List<String> nearbyOfficeFilters) {
		super(activity, R.style.PanelStyle);
		this.activity = activity;
		this.selectedFilters = new ArrayList<String>();
        this.initialFilters = nearbyOfficeFilters;
		setContentView(R.layout.store_feature_panel);
		final Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.5f;
		layoutParams.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;

		int offset = 0;
		// Raises the panel by the height difference between the full display and the usable area
		// so it sits above the navigation bar. For example, 1920 - 1794 = 126 px; the y values are
		// held in variables named width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
			WindowManager windows = activity.getWindowManager();
			Display display = windows.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			final int width = size.y;
			display.getRealSize(size);
			final int realWidth = size.y;
			if (realWidth > width) {
				offset = realWidth - width;//lift the dialog above the navigation bar
			}
		}
		layoutParams.y = offset;
	}

	public final void show() {
		findViewById(R.id.close_sort).setOnClickListener(this);
		findViewById(R.id.apply).setOnClickListener(this);

		// Tags and listeners must be set before the pre-selection below, because each
		// setChecked(true) there calls onCheckedChanged, and that is how pre-selected filters get
		// into selectedFilters.
		for (int i = 0; i < checkBoxIds.length; i++) {
			CheckBox checkBox = (CheckBox) findViewById(checkBoxIds[i]);
			checkBox.setOnCheckedChangeListener(this);
			checkBox.setTag(filterTags[i]);
		}

		//Pre-select persistent feature filters
        if (initialFilters != null) {
            final List<String> filters = initialFilters;

            for (int i = 0; i < checkBoxIds.length; i++) {
                final CheckBox checkBox = (CheckBox) findViewById(checkBoxIds[i]);
                // Matching ignores case but stores the tag from filterTags, so an initial "isp"
                // checks the second box and adds "ISP". Null entries are skipped, and this loop
                // only checks boxes, never unchecks them.
                for (int j = 0; j < filters.size(); j++) {
                    if ((filters.get(j) != null) && (filterTags[i] != null)
                            && (filters.get(j).equalsIgnoreCase(filterTags[i]))) {
                        checkBox.setChecked(true);
                    }
                }
            }
        }

		super.show();

		final Animation bottomsheetSlideupAnimation = AnimationUtils.loadAnimation(activity, R.anim.bottomsheet_slide_up);

		findViewById(R.id.sort_options).startAnimation(bottomsheetSlideupAnimation);
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		dismiss();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
            case R.id.apply:
                if (listener != null) {
                	// The tag is the live selectedFilters list when it has entries and the Integer
                	// 0 otherwise, so the listener has to test the tag's type; Apply itself does
                	// not dismiss the dialog.
                	if (selectedFilters != null && selectedFilters.size() > 0) {
                		view.setTag(selectedFilters);
                		listener.onClick(view);
                	} else {
                		view.setTag(0);
                		listener.onClick(view);
                	}
                }
                break;
			case R.id.close_sort:

				final Animation bottomsheetSlideDownAnimation = AnimationUtils
						.loadAnimation(activity, R.anim.bottomsheet_slide_down);
				bottomsheetSlideDownAnimation.setAnimationListener(this);
				findViewById(R.id.sort_options).startAnimation(
						bottomsheetSlideDownAnimation);
				break;
		}
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
       final Object o = buttonView.getTag();

		// Views without a String tag are ignored; remove deletes the entry when present and does
		// nothing otherwise.
		if (o instanceof String) {
			if (selectedFilters != null) {
				if (isChecked) {
					if (! (selectedFilters.contains((String) o))) {
						selectedFilters.add((String) o);
					} 
				} else {
					selectedFilters.remove((String) o);
				}
			}
		}
	}
}
