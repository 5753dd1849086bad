/*
 * Handles an order submission reply that may demand a captcha. When the SubmitOrderResponse asks
 * for one, the progress indicator is hidden, the response payload is read into the NuDetectSDK
 * instance, and CheckoutFlow.showCaptchaDialog is called with everything needed to resubmit.
 * Otherwise the order number goes to the SubmitResultCallback, and failures report the API error
 * message.
 */
package app.staples.mobile.cfa.checkout;

import app.staples.mobile.cfa.MainActivity;

import com.crittercism.app.Crittercism;
import com.solvolia.nudetect.NuDetectSDK;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderRequest;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckoutFlow$5 implements Callback
{
    final MainActivity activity;
    final SubmitResultCallback callback;
    /**
     * These values are not used here except to be handed to showCaptchaDialog for a later
     * resubmission.
     */
    final String captchaToken;
    final boolean captchaRequired;
    final PaymentMethod paymentMethod;
    final SubmitOrderRequest submitOrderRequest;
    
    CheckoutFlow$5(final MainActivity activity, final String captchaToken, final boolean captchaRequired, final PaymentMethod paymentMethod, final SubmitOrderRequest submitOrderRequest, final SubmitResultCallback callback) {
        super();
        this.activity = activity;
        this.captchaToken = captchaToken;
        this.captchaRequired = captchaRequired;
        this.paymentMethod = paymentMethod;
        this.submitOrderRequest = submitOrderRequest;
        this.callback = callback;
    }
    
    @Override
    public final void failure(final RetrofitError error) {
        Crittercism.logHandledException(error);
        if (this.callback != null) {
            this.callback.onSubmitResult(null, ApiError.getErrorMessage(error));
        }
    }
    
    @Override
    public final void success(final Object o, final Response response) {
        final SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse)o;
        // The server may ask for a captcha before accepting the order
        if (submitOrderResponse != null && submitOrderResponse.isShowCaptcha()) {
            // The indicator is hidden while the dialog waits for input; CheckoutFlow$7 shows it
            // again when an answer is submitted.
            this.activity.hideProgressIndicator();
            final String ndPayload = submitOrderResponse.getNdPayload();
            final NuDetectSDK instance = NuDetectSDK.getInstance();
            // readPayload runs before getCaptchaRequest, which supplies the request handed to the
            // dialog.
            instance.readPayload(ndPayload);
            CheckoutFlow.showCaptchaDialog(instance.getCaptchaRequest(), this.captchaToken, this.captchaRequired, this.paymentMethod, this.submitOrderRequest, this.activity, this.callback);
        }
        else if (submitOrderResponse != null && this.callback != null) {
            submitOrderResponse.getOrderId();
            this.callback.onSubmitResult(submitOrderResponse.getStaplesOrderNumber(), null);
        }
    }
}
