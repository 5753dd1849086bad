/*
 * Click handler used with the captcha dialog. It reads the trimmed answer, and an empty answer
 * shows the error view and leaves the dialog open. A non-empty answer is stored on the
 * CaptchaPlayer's response and sent to the NuDetectSDK instance. Then, if an order request exists,
 * the progress indicator is shown, CheckoutFlow.resubmitWithCaptcha sends the answer and the
 * player's token, and the dialog is dismissed.
 */
package app.staples.mobile.cfa.checkout;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.nudata.CaptchaPlayer;

import com.solvolia.nudetect.MobileNuCaptchaResponse;
import com.solvolia.nudetect.NuDetectSDK;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderRequest;

final class CheckoutFlow$7 implements View.OnClickListener
{
    final EditText answerInput;
    final MainActivity activity;
    final String captchaToken;
    final CaptchaPlayer captchaPlayer;
    final PaymentMethod paymentMethod;
    final SubmitResultCallback callback;
    final Dialog dialog;
    final TextView errorView;
    final SubmitOrderRequest submitOrderRequest;
    
    CheckoutFlow$7(final EditText answerInput, final CaptchaPlayer captchaPlayer, final TextView errorView, final SubmitOrderRequest submitOrderRequest, final MainActivity activity, final PaymentMethod paymentMethod, final String captchaToken, final SubmitResultCallback callback, final Dialog dialog) {
        super();
        this.answerInput = answerInput;
        this.captchaPlayer = captchaPlayer;
        this.errorView = errorView;
        this.submitOrderRequest = submitOrderRequest;
        this.activity = activity;
        this.paymentMethod = paymentMethod;
        this.captchaToken = captchaToken;
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        final String answer = this.answerInput.getText().toString().trim();
        // The player's token goes to resubmitWithCaptcha alongside the captchaToken given when the
        // dialog was built.
        final String token = this.captchaPlayer.getToken();
        if (TextUtils.isEmpty(answer)) {
            // An empty answer only shows the error text
            this.errorView.setVisibility(View.VISIBLE);
        }
        else {
            // Without a player response the SDK is not updated, but the answer is still
            // resubmitted.
            if (this.captchaPlayer.getResponse() != null) {
                final MobileNuCaptchaResponse response = this.captchaPlayer.getResponse();
                response.setAnswer(answer);
                NuDetectSDK.getInstance().setCaptchaResponse(response);
            }
            // With a null order request the dialog just closes and no result reaches the callback.
            if (this.submitOrderRequest != null) {
                this.activity.showProgressIndicator();
                CheckoutFlow.resubmitWithCaptcha(this.paymentMethod, this.captchaToken, answer, token, this.activity, this.callback);
            }
            this.dialog.dismiss();
        }
    }
}
