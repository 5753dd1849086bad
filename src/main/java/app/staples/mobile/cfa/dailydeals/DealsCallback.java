/*
 * Handles the unfiltered deals result by passing the Browse object on to a filters request, so the
 * filter choices come in before DealsFilterCallback fills the list. A successful result makes no
 * UI change here. On failure it hides the progress indicator, logs the error and shows the
 * fragment's expired dialog, as BrowseCallback does.
 */
package app.staples.mobile.cfa.dailydeals;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DealsCallback
  implements retrofit.Callback<Browse>
{
  final DailyDealsFragment fragment;
  final NephosApi api;

  DealsCallback(DailyDealsFragment fragment, NephosApi aApi)
  {
    this.fragment = fragment;
    api = aApi;
  }

  @Override
  public final void success(Browse b, Response r)
  {
    Browse browse = b;
    Activity hostActivity = fragment.getActivity();
    // A null result or a missing MainActivity host ends the chain here; the host check also lets
    // DealsFilterCallback cast the activity without checking.
    if (((hostActivity instanceof MainActivity)) && (browse != null))
      api.getDailyDealFilters(fragment.identifier, new DealsFilterCallback(this, hostActivity, browse));
  }

  @Override
  public final void failure(RetrofitError error)
  {
    Activity hostActivity = fragment.getActivity();
    if ((hostActivity instanceof MainActivity)) {
      ((MainActivity)hostActivity).hideProgressIndicator();
      com.crittercism.app.Crittercism.logHandledException(error);
      ApiError.getErrorMessage(error);
      fragment.updateViews(null);
      // Each failure builds a new dialog whose ok button and dismissal route back to the fragment.
      fragment.expiredDialog = new Dialog(fragment.activity);
      Window window = fragment.expiredDialog.getWindow();
      // requestFeature has to come before setContentView.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setBackgroundDrawableResource(R.drawable.dialog_frame);
      fragment.expiredDialog.setContentView(R.layout.expired_dialog);

      fragment.expiredDialog.findViewById(R.id.ok).setOnClickListener(fragment);

      fragment.expiredDialog.setCanceledOnTouchOutside(false);

      fragment.expiredDialog.setOnDismissListener(fragment);

      fragment.expiredDialog.show();
    }
  }
}
