/*
 * Receives the result of the checkout SDK's init call. It ignores the status code and leaves a
 * Crittercism breadcrumb made of a fixed "VisaCheckoutSdk.init():" prefix followed by the SDK's
 * message.
 */
package app.staples.mobile.cfa;

import com.crittercism.app.Crittercism;
import com.pelvinex.checkout.VisaCheckoutSdkInitListener;

final class MainActivity$1 implements VisaCheckoutSdkInitListener {
    final MainActivity activity;
    
    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.pelvinex.checkout.VisaCheckoutSdkInitListener#status(int, java.lang.String)
    public void status(int code, String message) {
        Crittercism.leaveBreadcrumb(new StringBuilder("VisaCheckoutSdk.init():").append(message).toString());
    }
}
