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
    final EditText val$answerInput;
    final MainActivity val$activity;
    final String val$captchaToken;
    final CaptchaPlayer val$captchaPlayer;
    final PaymentMethod val$paymentMethod;
    final SubmitResultCallback val$callback;
    final Dialog val$dialog;
    final TextView val$errorView;
    final SubmitOrderRequest val$submitOrderRequest;
    
    CheckoutFlow$7(final EditText val$answerInput, final CaptchaPlayer val$captchaPlayer, final TextView val$errorView, final SubmitOrderRequest val$submitOrderRequest, final MainActivity val$activity, final PaymentMethod val$paymentMethod, final String val$captchaToken, final SubmitResultCallback val$callback, final Dialog val$dialog) {
        super();
        this.val$answerInput = val$answerInput;
        this.val$captchaPlayer = val$captchaPlayer;
        this.val$errorView = val$errorView;
        this.val$submitOrderRequest = val$submitOrderRequest;
        this.val$activity = val$activity;
        this.val$paymentMethod = val$paymentMethod;
        this.val$captchaToken = val$captchaToken;
        this.val$callback = val$callback;
        this.val$dialog = val$dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        final String trim = this.val$answerInput.getText().toString().trim();
        final String token = this.val$captchaPlayer.getToken();
        if (TextUtils.isEmpty((CharSequence)trim)) {
            // An empty answer only shows the error text
            this.val$errorView.setVisibility(0);
        }
        else {
            if (this.val$captchaPlayer.getResponse() != null) {
                final MobileNuCaptchaResponse response = this.val$captchaPlayer.getResponse();
                response.setAnswer(trim);
                NuDetectSDK.getInstance().setCaptchaResponse(response);
            }
            if (this.val$submitOrderRequest != null) {
                this.val$activity.showProgressIndicator();
                CheckoutFlow.resubmitWithCaptcha(this.val$paymentMethod, this.val$captchaToken, trim, token, this.val$activity, this.val$callback);
            }
            this.val$dialog.dismiss();
        }
    }
}
