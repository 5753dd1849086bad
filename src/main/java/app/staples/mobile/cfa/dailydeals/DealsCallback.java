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

/**
 * Handles the unfiltered deals request. On success it chains a filter-list request that carries
 * this Browse along. On failure it shows the expired dialog.
 */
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
    Activity lActivity = fragment.getActivity();
    // A response that arrives after the fragment has left its MainActivity is dropped, and so is a
    // null body.
    if (((lActivity instanceof MainActivity)) && (browse != null))
      api.getDailyDealFilters(fragment.identifier, new DealsFilterCallback(this, lActivity, browse));
  }

  @Override
  public final void failure(RetrofitError error)
  {
    Activity lActivity = fragment.getActivity();
    if ((lActivity instanceof MainActivity)) {
      ((MainActivity)lActivity).hideProgressIndicator();
      com.crittercism.app.Crittercism.logHandledException(error);
      ApiError.getErrorMessage(error);
      String str1 = DailyDealsFragment.TAG;
      fragment.updateViews(null);
      fragment.expiredDialog = new Dialog(fragment.activity);
      Window window = fragment.expiredDialog.getWindow();
      // 1 is Window.FEATURE_NO_TITLE. requestFeature has to come before setContentView.
      window.requestFeature(1);
      window.setBackgroundDrawableResource(R.drawable.dialog_frame);
      fragment.expiredDialog.setContentView(R.layout.expired_dialog);

      fragment.expiredDialog.findViewById(R.id.ok).setOnClickListener(fragment);

      fragment.expiredDialog.setCanceledOnTouchOutside(false);

      fragment.expiredDialog.setOnDismissListener(fragment);

      fragment.expiredDialog.show();
    }
  }
}
