/*
 * Receives the nephos sku details and converts them to the channel SkuDetails model. When
 * conversion yields a result, it hands the details to the fragment, marks loading done and
 * refreshes the view. Only after that does it start the related-product requests through
 * NephosApi, passing itself so each child callback reaches the fragment through it. On failure, if
 * the fragment is still attached, the error is logged, the summary is set to the empty state and
 * an error dialog is shown.
 */
package app.staples.mobile.cfa.sku;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ListViewState;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;
import com.talterel.mobile.common.access.nephos.api.NephosApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * When sku-details is fetched, trigger additional network calls
 * to fetch various Also Viewed, Also Bought and Supplies
 * related to this product
 */
final class SkuDetailsCallback implements Callback<com.talterel.mobile.common.access.nephos.model.sku.SkuDetails> {
    final SkuFragment skuFragment;

    SkuDetailsCallback(SkuFragment skuFragment) {
        this.skuFragment = skuFragment;
    }

    @Override
    public final void success(com.talterel.mobile.common.access.nephos.model.sku.SkuDetails skuDetails, Response response) {
        SkuDetails converted = AppUtils.toSkuDetails(skuDetails);
        // A null conversion leaves loadState unchanged and starts none of the follow-up requests.
        if (converted != null) {
            this.skuFragment.handleSkuDetails(converted);     // update skuData
            this.skuFragment.loadState = ListViewState.DONE;
            this.skuFragment.refreshView(null);           // display skuData

            NephosApi nephosApi = Access.getInstance().getNephosMarvinApi();
            // The also-viewed request is made on every successful load, whereas the two requests
            // below run only while their lists are still null.
            nephosApi.getMarvinProductsWithContext("SKU_1", this.skuFragment.identifier, new DetailsAlsoViewedCallback(this));

            if (this.skuFragment.frequentlyBoughtProducts == null) {
                nephosApi.getMarvinFreqBoughtTogetherProductsWithContext("SKU_BUNDLE", this.skuFragment.identifier,
                        new DetailsFreqBoughtCallback(this));
            }

            if (this.skuFragment.supplyProducts == null) {
                nephosApi.getMarvinProductsWithContext("SKU_SUPPLIES", this.skuFragment.identifier, new DetailsSuppliesCallback(this));
            }

            // Ship mode is applied last, after the view refresh and after the related requests
            // have been started.
            this.skuFragment.handleShipmode(AppUtils.buildShipmode());
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // getActivity() returns null once the fragment is detached; in that case the failure is
        // dropped without logging.
        MainActivity activity = (MainActivity) this.skuFragment.getActivity();
        if (activity != null) {
            Crittercism.logHandledException(error);
            this.skuFragment.summaryWrapper.setState(ListViewState.EMPTY);
            activity.showErrorDialog(ApiError.getErrorMessage(error), false);
        }
    }
}
