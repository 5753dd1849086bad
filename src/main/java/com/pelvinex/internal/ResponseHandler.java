/*
 * Base callback that does shared bookkeeping for API responses: it hides the foreground loading
 * indicator for flagged requests, saves the v-token header into the checkout session, reports
 * success or failure to analytics under the action name in request extra 2, and on errors decides
 * whether to show a generic alert. Subclasses that override these methods must call super to keep
 * this behaviour.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.response.ErrorResponse;

import java.util.List;

public abstract class ResponseHandler<T> implements ResponseHandler2<T> {
    @Override
    public void onSuccess(ApiResponse<T> t_apiResponse) {
        // parseBoolean is true only for "true" in any case; null or other text leaves the loading
        // indicator alone.
        if(Boolean.parseBoolean(t_apiResponse.getRequest().getPrimaryExtra())) {
            if(VisaActivity.getInstance()!=null&&VisaActivity.getInstance().getForegroundFragment()!=null)
            VisaActivity.getInstance().getForegroundFragment().showLoading(false);
        }
        // The first v-token value replaces the session's pending id, which tokenRequest sends back
        // as its v-token header; an empty header list keeps the old id.
        if(t_apiResponse.getHeaders().containsKey("v-token") && ((List) t_apiResponse.getHeaders().get("v-token")).size() >0) {
            CheckoutSession.getInstance().setPendingId((String) ((List) t_apiResponse.getHeaders().get("v-token")).get(0));
        }
        // Extra 2 carries the action name set by WalletRequests, such as "User Sign-In"; requests
        // without it are not tracked.
        if (t_apiResponse.getRequest().getExtras().containsKey(2)) {
            Object actionName = t_apiResponse.getRequest().getExtras().get(2);
            String action = actionName.toString();
            Analytics2.getInstance().trackSuccess(action);
        }
    }

    @Override
    public void onError(ApiResponse<T> t_apiResponse) {
        if (Boolean.parseBoolean(t_apiResponse.getRequest().getPrimaryExtra())) {
            if (VisaActivity.getInstance() != null && VisaActivity.getInstance().getForegroundFragment() != null)
                VisaActivity.getInstance().getForegroundFragment().showLoading(false);
        }
        ResponseStatus status = t_apiResponse.getResponseStatus2();
        ErrorResponse errorResponse = t_apiResponse.getErrorResponse2();
        // Alerts only when the response has neither a status nor an error body, is not a timeout
        // and its path is not on the exclusion list.
        if(VisaActivity.getInstance()!=null&&status==null
                &&t_apiResponse.getErrorResponse2()==null&&t_apiResponse.getStatus()!= ApiResponse.ErrorType.NETWORK_TIMEOUT_ERROR&&
                !NetworkErrorHandler.isWalletServicePath(t_apiResponse.getRequest().getUrl())) {
            VisaActivity.getInstance().showAlertDialog("SOMETHING_WRONG", null, null);
        }

        if (t_apiResponse.getRequest().getExtras().containsKey(2)) {
            Object actionName = t_apiResponse.getRequest().getExtras().get(2);
            String action = actionName.toString();
            Analytics2.getInstance().trackFailure(action);
        }
        // resultMsg acts only as a gate: the error tracking below runs only when extra 1 is
        // present.
        String resultMsg = null;
        if (t_apiResponse.getRequest().getExtras().containsKey(1)) {

            try {
                Object actionName = t_apiResponse.getRequest().getExtras().get(1);
                resultMsg = actionName.toString();
            } catch (IllegalArgumentException e) {
                e.getLocalizedMessage();
            }
        }

        // Status and error body are tracked independently, so one response can log two errors.
        if (status != null && resultMsg != null) {
            Analytics2.getInstance().trackError("API error", status.getStatus(), status.getMessage(),
                    status.getCode());
        }
        if (errorResponse != null && resultMsg != null) {
            // Only the first detail's location is reported; an error body without details is not
            // tracked.
            if (errorResponse.getDetails() != null && errorResponse.getDetails().size() > 0) {
                Analytics2.getInstance().trackError("API error", errorResponse.getStatus(), errorResponse.getMessage(),
                        errorResponse.getDetails().get(0).location);
            }
        }

    }
}
