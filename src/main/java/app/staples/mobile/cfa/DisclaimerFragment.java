/*
 * Shows the disclaimer text from the app configurator's current configuration as a fragment
 * screen. onCreate reads the disclaimer once into a field. onCreateView inflates the layout and
 * fills the text view from that field, with HTML stripped. onResume records the screen state and
 * sets up the action bar. Because the disclaimer is captured in onCreate, a configuration loaded
 * later is not picked up until the fragment is created again.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Disclaimer;

public class DisclaimerFragment
  extends Fragment
{
  private static final String TAG = DisclaimerFragment.class.getSimpleName();
  /**
   * Null when the configurator had no configuration at creation time; onCreateView then leaves the
   * layout's own text in place.
   */
  private Disclaimer disclaimer;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Configurator configurator = AppConfigurator.getInstance().getConfigurator();
    if (configurator != null) {
      this.disclaimer = configurator.getDisclaimer();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Crittercism.leaveBreadcrumb("DisclaimerFragment:onCreateView(): Displaying the Disclaimer screen.");
    AnalyticsTracker.getInstance();
    AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.disclaimer_screen));
    View view = inflater.inflate(R.layout.disclaimer_fragment, container, false);
    TextView disclaimerText = (TextView)view.findViewById(R.id.disclaimer);
    // Both checks are needed: an absent disclaimer or an empty description leaves the text view as
    // inflated, rather than setting an empty string or calling into a null object.
    if ((this.disclaimer != null) && (!TextUtils.isEmpty(this.disclaimer.getDescription())))
    {
      // stripHtml turns the description into plain text, so its markup is removed rather than
      // rendered.
      disclaimerText.setText(AppUtils.stripHtml(this.disclaimer.getDescription()));
    }
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Tracker.getInstance().trackStateForDisclaimer();
    ActionBar.getInstance().setConfig(PageType.DISCLAIMER);
    // The action bar config is set before it is shown.
    ActionBar.getInstance().setVisibility(View.VISIBLE);
  }
}
