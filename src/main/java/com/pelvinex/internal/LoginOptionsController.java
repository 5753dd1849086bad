/*
 * Manages the login screen's fingerprint and remember-me choices and stores them in
 * PreferenceStore under keys such as vco_is_finger_print_enabled and vco_remember_me_checked. It
 * also lays out the two checkboxes and drives a password show/hide toggle. initRememberMeState
 * seeds the defaults once. setupRememberMeCheckboxes then reads the stored flags to check, enable,
 * colour, hide and place the boxes, and toggleFingerprint or setRememberMeChecked change them
 * afterwards. The boolean fields shadow stored values but are only assigned on some paths, so what
 * the checkboxes show comes from the stored preferences rather than the fields.
 */
package com.pelvinex.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

public class LoginOptionsController extends BaseVisaFragment {
    /**
     * The canonical class name also serves as the screen title through getTitle.
     */
    private static final String TAG = LoginOptionsController.class.getCanonicalName();
    private boolean rememberMeChecked;
    private boolean fingerprintAvailable;
    /**
     * Stays false unless initRememberMeState finds no stored fingerprint flag, or
     * toggleFingerprint flips it; isRememberMeChecked and setupRememberMeCheckboxes both read it.
     */
    private boolean fingerprintEnabled;
    private boolean rememberMeEnabled;
    /**
     * Starts hidden and flips on each togglePasswordVisibility call.
     */
    private boolean passwordVisible = false;

    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public void loadContent() {
    }

    /**
     * Stores the initial fingerprint and remember-me preferences when none have been saved yet.
     */
    protected final void initRememberMeState() {
        // Runs only when neither vco_fp_checked nor vco_remember_me_checked is stored, so once a
        // remember-me choice is saved, later calls change nothing; this method never writes
        // vco_fp_checked itself.
        if (!PreferenceStore.getInstance().hasKey("vco_fp_checked") &&
                !PreferenceStore.getInstance().hasKey("vco_remember_me_checked")) {
            boolean sessionIsActive = CheckoutSession.getInstance().isSessionActive();
            fingerprintAvailable = FingerprintManager.getInstance().isFingerprintAvailable();

            if (!PreferenceStore.getInstance().hasKey("vco_is_finger_print_enabled")) {
                // Example: sensor available and no active session gives fingerprint on;
                // remember-me is then stored as not enabled, and remember-me checked is stored as
                // true.
                if (fingerprintAvailable && !sessionIsActive) {
                    fingerprintEnabled = true;
                } else {
                    fingerprintEnabled = false;
                }
                PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", fingerprintEnabled);
            }
            // If the fingerprint key already existed, fingerprintEnabled still holds its default
            // false here, so remember-me is stored as enabled.
            if (!PreferenceStore.getInstance().hasKey("vco_remember_me_enabled")) {
                if (fingerprintEnabled) {
                    rememberMeEnabled = false;
                } else {
                    rememberMeEnabled = true;
                }
                PreferenceStore.getInstance().putBoolean("vco_remember_me_enabled", rememberMeEnabled);
            }

            if (!PreferenceStore.getInstance().hasKey("vco_remember_me_checked")) {

                // Unchecked only for an active session with no remembered username; every other
                // case defaults to checked.
                if (sessionIsActive && TextUtils.isEmpty(PreferenceStore.getInstance().getString("vco_rememberedUsername", ""))) {
                    rememberMeChecked = false;
                } else {
                    rememberMeChecked = true;
                }

                PreferenceStore.getInstance().putBoolean("vco_remember_me_checked", rememberMeChecked);
            }


        }
    }

    protected final boolean isRememberMeChecked() {
        // Fingerprint login forces remember-me on and persists that before the stored value is
        // read.
        if (fingerprintEnabled) {
            rememberMeChecked = true;
            PreferenceStore.getInstance().putBoolean("vco_remember_me_checked", rememberMeChecked);
        }

        // A missing key reads as checked.
        return PreferenceStore.getInstance().getBoolean("vco_remember_me_checked", true);
    }

    protected final void setRememberMeChecked(boolean checked) {
        if(checked) {
            rememberMeChecked = false;
        } else {
            rememberMeChecked = true;
        }
        // Whatever is passed in is what gets stored, and isRememberMeChecked returns the stored
        // key, not the field.
        PreferenceStore.getInstance().putBoolean("vco_remember_me_checked", checked);
    }



    protected final void toggleFingerprint() {
        // Turning fingerprint on also stores remember-me as checked; turning it off leaves
        // remember-me as it was. Both paths store the new fingerprint flag.
        if(fingerprintEnabled) {
            fingerprintEnabled = false;
        } else {
            rememberMeChecked = true;
            PreferenceStore.getInstance().putBoolean("vco_remember_me_checked", rememberMeChecked);
            fingerprintEnabled = true;
        }
        PreferenceStore.getInstance().putBoolean("vco_is_finger_print_enabled", fingerprintEnabled);
    }

    protected final void setupRememberMeCheckboxes(CheckBox fpBox, CheckBox rmBox, RelativeLayout root) {
        // Hides the whole block only when consent is stored as false; a missing key counts as
        // consent.
        if(!PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {

            root.setVisibility(View.GONE);
        }

        fpBox.setChecked(PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false));
        fpBox.setEnabled(FingerprintManager.getInstance().isFingerprintAvailable());
        // isRememberMeChecked may rewrite the stored remember-me flag before it is read here.
        rmBox.setChecked(isRememberMeChecked());
        // Remember-me is enabled exactly when fingerprint is stored as off; the field is only the
        // fallback when nothing is stored, and the result is written back before the box is
        // enabled from it.
        rememberMeEnabled = !PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", fingerprintEnabled);
        PreferenceStore.getInstance().putBoolean("vco_remember_me_enabled", rememberMeEnabled);

        rmBox.setEnabled(PreferenceStore.getInstance().getBoolean("vco_remember_me_enabled", false));

        // Remember-me text turns grey while fingerprint is on, matching its disabled state.
        rmBox.setTextColor(PreferenceStore.getInstance().getBoolean("vco_is_finger_print_enabled", false) ?
                getResources().getColor(R.color.vco_color_manatee_light) :
                getResources().getColor(R.color.vco_color_outer_space));

        fpBox.setTextColor(!FingerprintManager.getInstance().isFingerprintAvailable() ?
                getResources().getColor(R.color.vco_color_manatee_light) :
                getResources().getColor(R.color.vco_color_outer_space));

        // Without a sensor the fingerprint box is removed, and remember-me loses its right-parent
        // alignment, since a subject of 0 removes a rule.
        if (!FingerprintManager.getInstance().isFingerprintAvailable()) {

            fpBox.setVisibility(View.GONE);

            RelativeLayout.LayoutParams rmboxParams = (RelativeLayout.LayoutParams) rmBox.getLayoutParams();
            rmboxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rmBox.setLayoutParams(rmboxParams);
        }
    }

    protected final void togglePasswordVisibility(EditText password, TextView passwordDisplay) {
        if(passwordVisible) {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordDisplay.setText(R.string.vco_label_createAccount_show_password);
            passwordVisible = false;
        } else {
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordDisplay.setText(R.string.vco_label_createAccount_hide_password);
            passwordVisible = true;
        }
        // Puts the cursor at the end so editing continues after the existing text once the
        // transformation is swapped.
        password.setSelection(password.getText().length());
    }

    protected final void layoutRememberMeCheckbox(CheckBox fpBox, CheckBox rmBox) {
        // With no sensor, remember-me is simply aligned to the left edge.
        if (!FingerprintManager.getInstance().isFingerprintAvailable()) {

            RelativeLayout.LayoutParams rmboxLayoutParam = (RelativeLayout.LayoutParams) rmBox.getLayoutParams();
            rmboxLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rmBox.setLayoutParams(rmboxLayoutParam);
        } else {

            int fpBoxWidth = fpBox.getCompoundDrawables()[0].getBounds().width();
            int fpCheckboxWidth = fpBox.getCompoundDrawables()[0].getBounds().width();
            Context context = getContext();
            // Estimated row width in dp: both labels measured at size 14, plus 98 fixed
            // (54+24+20), plus the drawable widths converted from pixels. For example, labels of
            // 120 and 110 give 328 before the drawables are added. The sum is then converted back
            // to pixels for comparison with the screen.
            float checkboxMeasuredWidth = measureTextWidth(fpBox.getText().toString(), 14)
                    + measureTextWidth(rmBox.getText().toString(), 14) + 54 + 24 + 20;
            int checkboxWidth = AddressFormatter.dpToPixels(context, AddressFormatter.pixelsToDp(getContext(), fpBoxWidth + fpCheckboxWidth) + checkboxMeasuredWidth);

            // The screen width is read from the hosting Activity's display, so the fragment must
            // be attached to an Activity.
            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            RelativeLayout.LayoutParams rmboxLayoutParam = (RelativeLayout.LayoutParams) rmBox.getLayoutParams();
            // If the row does not fit, remember-me drops below the fingerprint box with a 15dp top
            // margin; otherwise it stays on the same row with a 24-pixel left margin. setMargins
            // takes pixels, so 24 and 10 are raw pixels while 15 is converted from dp.
            if (checkboxWidth > metrics.widthPixels) {
                rmboxLayoutParam.setMargins(0, AddressFormatter.dpToPixels(getContext(), 15), 0, 10);
                rmboxLayoutParam.addRule(RelativeLayout.BELOW, fpBox.getId());
            } else {
                rmboxLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, fpBox.getId());
                rmboxLayoutParam.setMargins(24, 0, 0, 10);
            }

            rmBox.setLayoutParams(rmboxLayoutParam);
        }
    }
}
