/*
 * Shows a retirement screen whose button label reads download or open depending on whether the
 * replacement app's package is installed at resume time.
 */
package app.staples.mobile.cfa.view.activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import app.staples.R;

import actions.DownloadButtonClickListener;

import compat.CompatActionBar;
import compat.CompatActivity;

/** Tells the user this app is retired and points them to the replacement app. */
public final class DecommissionActivity extends CompatActivity {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Turns off the action-bar display option only once, guarded by the bar's displayOptionsSet
   * flag, then wires the button to the download listener.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.activity_decommission); CompatActionBar actionBar = getCompatActionBar(); if (actionBar != null && !actionBar.displayOptionsSet) { actionBar.displayOptionsSet = true; actionBar.setDisplayOption(false); }  ((Button)findViewById(R.id.downloadButton)).setOnClickListener(new DownloadButtonClickListener(this)); }

  /**
   * Checking in onResume rather than onCreate refreshes the label each time the activity returns
   * to the foreground.
   */
  @Override
  public final void onResume() {
    super.onResume();
    Button btn = (Button)findViewById(R.id.downloadButton);
    PackageManager packageManager = getPackageManager(); boolean isAppInstalled;
    // The replacement app counts as installed when the package manager knows its package
    try { packageManager.getPackageInfo("com.staplesconnect.app.twa", 0);
      isAppInstalled = true; } catch (android.content.pm.PackageManager.NameNotFoundException e) { isAppInstalled = false; }
     btn.setText(isAppInstalled ? "Open downloaded app" : "Download now");
  } }
