/*
 * Handles the reply to a rewards-tier lookup. It reports the customer's rewards tier code to a
 * StringCallback. When the reply lists membership SKUs, it also starts a SKU details request and
 * stores that result on SessionManager's user details. The listener is told exactly once per
 * reply, with the tier code or null. The SKU request runs on its own and does not delay or change
 * that report.
 */
package app.staples.mobile.cfa.creditcard;

import android.text.TextUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.cis.CustomerAttributes;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RewardsTierCallback implements Callback {
    final SessionManager sessionManager;
    final StringCallback callback;

    RewardsTierCallback(SessionManager sessionManager, StringCallback stringCallback) {
        this.sessionManager = sessionManager;
        this.callback = stringCallback;
    }

    @Override
    public void success(Object o, Response response) {
        CustomerAttributes customerAttributes = (CustomerAttributes) o;
        // The SKU request is sent only when the attributes, their membership and a non-empty SKU
        // list are all present. Otherwise this step is skipped and only the tier report below
        // runs.
        if (!(customerAttributes == null || customerAttributes.getCustAttrbs() == null || customerAttributes.getCustAttrbs().getMembership() == null || customerAttributes.getCustAttrbs().getMembership().getSkus() == null || customerAttributes.getCustAttrbs().getMembership().getSkus().size() <= 0)) {
            List<String> skuList = new ArrayList();
            skuList.addAll(customerAttributes.getCustAttrbs().getMembership().getSkus());
            String customerNo = "";
            // The customer number is sent as an empty string unless the session has a profile with
            // a non-empty customer number.
            if (!(SessionManager.getUserDetails() == null || SessionManager.getUserDetails().getUserProfile() == null || TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile().getCustomerNumber()))) {
                customerNo = SessionManager.getUserDetails().getUserProfile().getCustomerNumber();
            }
            ItemInformation skuRequest = new ItemInformation("StaplesDotCom", "en-US", "25", skuList, 5051, Access.getInstance().getZipCode(), "WEB", customerNo);
            Access.getInstance().getNephosApi().getSkuDetails(skuRequest, new Callback<SkuDetails>() {
                @Override
                public void success(SkuDetails skuDetails, Response response) {
                    if (skuDetails != null && SessionManager.userDetails != null) {
                        // Uses the static userDetails directly, so it is skipped when that is not
                        // set when this reply arrives.
                        SessionManager.userDetails.setCustomPickSkuList(skuDetails);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Crittercism.logHandledException(retrofitError);
                }

            });
        }
        // A null or empty rewards tier code is reported as null, so listeners only need to handle
        // two cases: a real code or null.
        if (this.callback != null && customerAttributes != null && customerAttributes.getCustAttrbs() != null && customerAttributes.getCustAttrbs().getOrchid() != null && !TextUtils.isEmpty(customerAttributes.getCustAttrbs().getOrchid().getRewardsTierCd())) {
            this.callback.onStringResult(customerAttributes.getCustAttrbs().getOrchid().getRewardsTierCd());
        } else if (this.callback != null) {
            this.callback.onStringResult(null);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed lookup is logged and reported as null, so a waiting listener is still released.
        Crittercism.logHandledException(retrofitError);
        if (this.callback != null) {
            this.callback.onStringResult(null);
        }
    }

}
