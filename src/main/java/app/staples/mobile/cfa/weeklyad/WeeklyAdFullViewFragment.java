/*
 * Shows one weekly ad page image full screen in a pinch-to-zoom view and closes on a double tap.
 * The url arrives in the arguments under "selected_image", which WeeklyAdImagePagerAdapter fills.
 * onCreateView loads the image with Picasso and records the screen; onResume configures the action
 * bar for the weekly ad page and tracks the state.
 */
package app.staples.mobile.cfa.weeklyad;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;
import app.staples.mobile.cfa.widget.PinchToZoomImageView;

import com.squareup.picasso.Picasso;
import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

public final class WeeklyAdFullViewFragment extends Fragment {

    /**
     * The key must match the "selected_image" literal used by WeeklyAdImagePagerAdapter.
     */
    private final String SELECTED_IMAGE_KEY = "selected_image";

    private String imageUrl;
    int tapCount = 0;

    public WeeklyAdFullViewFragment() {}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // Without arguments imageUrl stays null.
        if (args != null) {
            imageUrl = args.getString(SELECTED_IMAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Crittercism.leaveBreadcrumb("WeeklyAdFullViewFragment:onCreateView(): Displaying the Weekly Ad Full View screen.");
        AnalyticsTracker.getInstance().trackScreen(
                getActivity().getResources().getString(R.string.weekly_ad_full_view_screen));
        View rootView = inflater.inflate(R.layout.fragment_weekly_ad_full_view, container, false);
        PinchToZoomImageView fullImage = (PinchToZoomImageView) rootView.findViewById(R.id.full_image);
        Picasso.with(getActivity()).load(imageUrl).noFade().into(fullImage, null);

        // a double tap closes the full view
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap schedules a reset 250 ms later. For example, taps at 0 and 150 ms
                // reach 2 and close the view, while taps at 0 and 400 ms each count as a first
                // tap.
                tapCount++;
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        tapCount = 0;
                    }
                };

                if (tapCount == 1) {
                    handler.postDelayed(r, 250);
                } else if (tapCount == 2) {
                    ((MainActivity) getActivity()).popBackStack();
                    tapCount = 0;

                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // Set on every resume, so the action bar is restored when the user comes back to this
        // screen.
        ActionBar.getInstance().setConfig(PageType.WEEKLYAD);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        Tracker.getInstance().trackStateForWeeklyAdClass();
        super.onResume();
    }
}
