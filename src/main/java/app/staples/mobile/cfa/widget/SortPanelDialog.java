/*
 * Shows a dim-backed panel pinned to the bottom of the screen that holds six sort radio buttons.
 * show attaches the listeners and slides the panel up. Picking an option keeps exactly one button
 * checked, passes the chosen button to listener so the caller can read its id, and plays a delayed
 * slide-down whose end dismisses the dialog. The close button plays a plain slide-down that also
 * ends in dismissal.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.staples.R;

/**
 * <b>SortPanelDialog</b> defines the slide-up panel for sorting products.
 *
 */
public class SortPanelDialog extends Dialog implements View.OnClickListener,
		Animation.AnimationListener, CompoundButton.OnCheckedChangeListener {

	private static final String TAG = SortPanelDialog.class.getSimpleName();

	/**
	 * Receives the checked RadioButton whenever a sort option is picked; it may stay null, in
	 * which case picking only closes the panel.
	 */
	public View.OnClickListener listener;

	private Activity activity;

	/*
	 * The following array is used to programmatically select the sort choice.
	 */
	private static final int[] sortOptionIds = new int[] {
			R.id.sort_title_ascending,
			R.id.sort_title_descending,
			R.id.sort_price_ascending,
			R.id.sort_price_descending,
			R.id.sort_highest_rated,
			R.id.sort_new_arrivals
	};

	public SortPanelDialog(Activity activity) {
		super(activity, R.style.PanelStyle);
		this.activity = activity;
		setContentView(R.layout.sort_panel);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.5f;
		layoutParams.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;

		int offset = 0;
		// On API 17 and later, the vertical size of the full display (getRealSize) is compared
		// with the usable size (getSize); both are held in the variables named width. For example,
		// 1920 against 1794 gives a 126 px offset, which raises the bottom-anchored window by that
		// amount.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
			WindowManager windows = activity.getWindowManager();
			Display display = windows.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.y;
			display.getRealSize(size);
			int realWidth = size.y;
			if (realWidth > width) {
				offset = realWidth - width;//lift the dialog above the navigation bar
			}
		}
		layoutParams.y = offset;
	}


	/**
	 * Selects the active sort option from the list.
	 * @param checkedId id of the sort option to select
	 */
    public final void selectSortOption(int checkedId) {
		// Buttons whose id differs from checkedId are unchecked, and an id outside the array
		// leaves all of them unchecked and none bold. Once show has attached listeners, each
		// change made here runs onCheckedChanged, which notifies listener and starts the closing
		// animation.
		for (int i : sortOptionIds) {
			RadioButton radioButton = (RadioButton) findViewById(i);
			radioButton.setChecked(i == checkedId);
			if (i == checkedId){
				radioButton.setTypeface(
						Typeface.createFromAsset(getContext().getAssets(),
								"roboto/roboto.bold.ttf"));
			}
		}
	}

	public void show() {
		findViewById(R.id.close_sort).setOnClickListener(this);
		// Listeners are attached here rather than in the constructor, so selectSortOption calls
		// made before show do not trigger onCheckedChanged.
		for (int i : sortOptionIds) {
			RadioButton radioButton = (RadioButton) findViewById(i);
			radioButton.setOnCheckedChangeListener(this);
		}

		super.show();

		Animation bottomsheetSlideupAnimation = AnimationUtils.loadAnimation(
				activity, R.anim.bottomsheet_slide_up);

		findViewById(R.id.sort_options).startAnimation(
				bottomsheetSlideupAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the slide-down animations register this listener, so dismissal follows the closing
		// animations and never the opening one.
		dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_sort:

			Animation bottomsheetSlideDownAnimation = AnimationUtils
					.loadAnimation(activity, R.anim.bottomsheet_slide_down);
			bottomsheetSlideDownAnimation.setAnimationListener(this);
			findViewById(R.id.sort_options).startAnimation(
					bottomsheetSlideDownAnimation);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {

		int checkedId = compoundButton.getId();
		for (int i : sortOptionIds) {
			RadioButton radioButton = (RadioButton) findViewById(i);
			// The listener is removed around setChecked so that unchecking the other buttons does
			// not re-enter this method; the button that fired always ends up checked, whatever
			// isSelected was.
			radioButton.setOnCheckedChangeListener(null);
			radioButton.setChecked(i == checkedId);
			radioButton.setOnCheckedChangeListener(this);
		}

		if (listener != null) {
			listener.onClick(compoundButton);
		}

		Animation bottomsheetSlideDownAnimation = AnimationUtils.loadAnimation(
				activity, R.anim.bottomsheet_delay_down);
		bottomsheetSlideDownAnimation.setAnimationListener(this);
		findViewById(R.id.sort_options).startAnimation(
				bottomsheetSlideDownAnimation);
	}
}
