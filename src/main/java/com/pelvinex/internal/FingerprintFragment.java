/*
 * Runs a fingerprint sign-in screen. onCreateView builds the views and sizes the fingerprint image
 * by screen size. It sets fingerprintAvailable only when permission, a secure lock screen, sensor
 * hardware and enrolled prints are all present. onResume starts listening through
 * FingerprintManagerCompat with a CancellationSignal, and onPause, onDestroy, both buttons and
 * loadContent cancel and null that shared signal. The authentication callback plays success or
 * failure frame animations, and success signs in with the remembered username. EventBus events
 * arriving in update either show an error dialog and restart listening (4) or run a fade-out and
 * slide-in sequence that ends in signInExistingUser (43).
 */
package com.pelvinex.internal;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.utils.DialogFactory;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

/**
 * checkSelfPermission, called in onCreateView and startListening, exists only from API 23, which
 * this annotation declares.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintFragment extends BaseVisaFragment implements UpdateListener {

    public static final String TAG = FingerprintFragment.class.getCanonicalName();

    /**
     * Null whenever no authentication is pending. Every cancel site also nulls it, so the next
     * startListening builds a fresh signal instead of passing one that is already cancelled.
     */
    CancellationSignal cancelSignal;

    ImageView animView;

    TextView noteView;

    TextView expiryTitleView;

    LinearLayout menuLayout;

    LinearLayout contentLayout;

    private TextView passwordButton;

    private FingerprintManagerCompat fingerprintManager;

    /**
     * Set to true only in onCreateView and never reset, so startListening is a no-op on devices
     * that fail any availability check.
     */
    private boolean fingerprintAvailable;

    /**
     * Comes from newInstance and is re-read from the arguments in onCreate, so it survives
     * fragment recreation.
     */
    private boolean sessionExpired;

    /**
     * Holds the mutated background drawable that already received the extra failure frame, so
     * later failures do not append it again.
     */
    private AnimationDrawable failureFrameAnim;

    // Plays the given frames, then shakes the note once all frames have run.
    final class TimedAnimationDrawable extends AnimationDrawable {
        AnimationDrawable drawable;
        /**
         * Sum of all frame durations in milliseconds, used as the delay before the shake. For
         * example, frames of 100, 100 and 3 ms give 203 ms, so the shake starts as the last frame
         * ends.
         */
        private int totalDuration = 0;

        final FingerprintFragment fragment;

        public TimedAnimationDrawable(FingerprintFragment frag, AnimationDrawable frames) {
            super();
            this.fragment = frag;
            drawable = frames;
            for (int i = 0; i < frames.getNumberOfFrames(); i++)
                totalDuration += frames.getDuration(i);
        }

        @Override
        public final void start() {
            drawable.start();
            // The Handler binds to the calling thread's looper, and the runnable runs once after
            // totalDuration ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Any exception in the delayed run is dropped, for example one raised when the
                    // fragment has detached and getActivity() returns null.
                    try {
                        Animation shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.com_pelvinex_checkout_shake_text);
                        shake.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public final void onAnimationStart(Animation animation) {
                                // When the shake begins, the note switches to the no-match message
                                // and the frame animation is stopped.
                                noteView.setText(fragment.getActivity().getString(R.string.vco_fp_error_no_match));
                                drawable.stop();
                            }

                            @Override
                            public final void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public final void onAnimationEnd(Animation animation) {
                            }

                        });
                        noteView.startAnimation(shake);
                    } catch (Exception e) {
                    }
                }
            }, totalDuration);
        }
    }

    /**
     * Writes the flag both to the field, for immediate use, and to the arguments Bundle, which
     * onCreate reads back after recreation.
     */
    public static FingerprintFragment newInstance(boolean isSessionExpired) {
        FingerprintFragment fragment = new FingerprintFragment();
        fragment.sessionExpired = isSessionExpired;
        Bundle args = new Bundle();
        args.putBoolean("isSessionExpired", isSessionExpired);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the current field value when the argument key is absent.
        if (getArguments() != null)
            sessionExpired = getArguments().getBoolean("isSessionExpired", sessionExpired);
        screenName = "Touch ID";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.vco_fragment_fp_sign_in_content, null);
        EventBus.getInstance().addObserver(this);
        contentLayout = ((LinearLayout) contentView.findViewById(R.id.vco_finger_print_content));
        // Cancel stops any pending authentication, resets the app's own FingerprintManager
        // singleton, logs the click, and hands navigation event 36 to the Navigator.
        contentLayout.findViewById(R.id.vco_fp_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (cancelSignal != null) {
                    cancelSignal.cancel();
                    cancelSignal = null;
                }
                FingerprintManager.getInstance().reset();
                Analytics2.getInstance().trackButtonClick("Cancel");
                Navigator.getInstance().handleEvent(36);
            }
        });

        passwordButton = (TextView)contentLayout.findViewById(R.id.vco_fp_btn_passwrd);
        // Same teardown as Cancel, but navigates with event 35, which is also the event used by
        // the error dialog's button in update.
        passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (cancelSignal != null) {
                    cancelSignal.cancel();
                    cancelSignal = null;
                }
                FingerprintManager.getInstance().reset();
                Analytics2.getInstance().trackButtonClick("Use Password");
                Navigator.getInstance().handleEvent(35);
            }
        });

        noteView = (TextView) contentLayout.findViewById(R.id.vco_fp_note);
        expiryTitleView = (TextView) contentLayout.findViewById(R.id.vco_fp_session_expiry_title);

        // An expired session shows the expiry title and replaces the default note text; otherwise
        // the title is removed from layout.
        if (sessionExpired) {
            expiryTitleView.setVisibility(View.VISIBLE);
            noteView.setText(R.string.vco_fp_error_session_expired_inactivity);
            expiryTitleView.setText(R.string.vco_fp_error_session_expired);
        } else {
            expiryTitleView.setVisibility(View.GONE);
        }
        menuLayout = (LinearLayout) contentLayout.findViewById(R.id.vco_fp_menu);
        animView = (ImageView) contentLayout.findViewById(R.id.fingerprint_anim_drawable);

        // Scales the layout height by screen size class and makes the width match, so the image
        // stays square. With a 100 px base: large gives 150, small 75, xlarge 200 (the shift
        // doubles it), and normal stays 100.
        int height = ((LinearLayout.LayoutParams) animView.getLayoutParams()).height;

        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            height = (int) (height * 1.5);
        else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            height = (int) (height * 0.75);
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            height <<= 1;
        animView.getLayoutParams().height = height;
        animView.getLayoutParams().width = height;

        TextView email = (TextView) contentLayout.findViewById(R.id.vco_et_user_email);
        String emailId = PreferenceStore.getInstance().getString("vco_rememberedUsername", "");
        // The remembered username is shown only when one is stored; an empty stored value leaves
        // the field's layout text.
        if (!emailId.isEmpty()) {
            email.setText(emailId);
        }

        VisaActivity.getInstance().showOrHideKeyboard(contentLayout, false);
        // A null display name becomes an empty string, so the cancel button's content description
        // can always be formatted.
        String displayName = (CheckoutSession.getInstance().getProfile().getDisplayName() != null) ? CheckoutSession.getInstance().getProfile().getDisplayName().trim() : "";

        contentLayout.findViewById(R.id.vco_fp_btn_cancel).setContentDescription(getContext().getResources().getString(R.string.vco_signin_accesibility_cancel_vco, displayName));

        Context ctx = getActivity();
        fingerprintManager = FingerprintManagerCompat.from(ctx);
        KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        boolean keyguardSecure = keyguardManager.isKeyguardSecure();

        // The gate needs a runtime permission grant, a secure keyguard, the package-level
        // permission check, detected hardware and at least one enrolled fingerprint. Failing any
        // of these leaves fingerprintAvailable false.
        if (fingerprintManager != null
                && ctx.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && keyguardSecure) {
            boolean isFingerprintPermissionGranted = false;
            if (ctx != null) {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager != null) {
                    isFingerprintPermissionGranted = packageManager.checkPermission(Manifest.permission.USE_FINGERPRINT, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (isFingerprintPermissionGranted) {
                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                    fingerprintAvailable = true;
                }
            }
        }
        return contentLayout;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startListening() {
        if (!fingerprintAvailable ||
                fingerprintManager == null || getActivity().
                checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;
        if (cancelSignal == null) {
            cancelSignal = new CancellationSignal();
        }
        fingerprintManager.authenticate(null, 0, cancelSignal, authCallback, null);
    }

    private final FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback() {

        @Override
        public final void onAuthenticationError(final int errMsgId, final CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            Analytics2.getInstance().trackError("User validation error", 0, errString.toString(), Integer.toString(errMsgId));
        }


        @Override
        public final void onAuthenticationHelp(final int helpMsgId,
                                               final CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
        }

        @Override
        public final void onAuthenticationSucceeded(final FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            getView().announceForAccessibility(getContext().getResources().getString(R.string.vco_fp_label_sign_in_successful));
            CheckoutSession.getInstance().recordUpdate();
            if (cancelSignal != null) {
                cancelSignal.cancel();
                cancelSignal = null;
            }
            Analytics2.getInstance().trackAuthEvent(20, "Touch ID");
            Analytics2.getInstance().trackAction("Touch Sign In Action");
            AnimationDrawable anim = buildAnimation(false);
            anim.setOneShot(true);
            anim.start();
            CheckoutFlowData.getInstance().getVmeUser().setUserId(PreferenceStore.getInstance().getString("vco_rememberedUsername", null));
            LoginManager.getInstance().signInWithRefreshToken(PreferenceStore.getInstance().getString("vco_rememberedUsername", null));
        }

        @Override
        public final void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            // The null check guards only the accessibility announcement; the animation below runs
            // either way.
            if (getContext() != null)
                getView().announceForAccessibility(getContext().getResources().getString(R.string.vco_fp_accesibility_invalid_finger_print));
            Analytics2.getInstance().trackFailure("Touch Sign In Action");
            AnimationDrawable animFailed = buildAnimation(true);
            // Failure frames are wrapped so the note shakes and shows the no-match text only after
            // every frame has played.
            new TimedAnimationDrawable(FingerprintFragment.this, animFailed).start();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked on resume only for the session-expired variant.
        if (sessionExpired)
            Analytics2.getInstance().trackScreen();
        // Paired with the cancel in onPause, so the sensor is held only while the fragment is
        // resumed.
        startListening();
        DdmTracker.getInstance().sendDdmActivity(getContext(), "vco-m00");
    }

    @Override
    public final String getTitle() {
        return TAG;
    }


    @Override
    public final void loadContent() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        VisaActivity.getInstance().purchaseCancelled();
    }

    /**
     * mutate() gives this view a drawable whose frame list can change without touching other users
     * of the same resource. On the first failure a 3 ms frame is appended, so N frames become N+1.
     * Later failures see the same mutated instance in failureFrameAnim, so the count stays at N+1.
     */
    private AnimationDrawable buildAnimation(boolean failure) {

        AnimationDrawable anim = ((AnimationDrawable) animView.getBackground().mutate());
        if (failure && anim != failureFrameAnim) {
            anim.addFrame(getResources().getDrawable(R.drawable.vco_android_touch_id_20f_0027_layer_1, null), 3);
            failureFrameAnim = anim;
        }
        return anim;
    }

    @Override
    public void onStart() {
        super.onStart();
        setScreenNameRes(R.string.vco_fp_accesibility_signInScreenTitle);
    }

    @Override
    public void update(EventMessage message) {
        int eventId = message.getEventId();
        switch (eventId) {
            case 4: {

                AnimationDrawable anim = buildAnimation(true);
                new TimedAnimationDrawable(this, anim).start();
                // Show a sign-in error dialog that falls back to password sign-in.
                View.OnClickListener onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogFactory.getCurrentDialog().dismiss();
                        FingerprintManager.getInstance().reset();
                        Analytics2.getInstance().trackButtonClick("Use Password");
                        Navigator.getInstance().handleEvent(35);
                    }
                };
                int messageId = R.string.vco_common_error_generic;
                int titleId = R.string.vco_common_alert_signinFailureTitle;
                DialogFactory.showCustomDialog(getContext(), R.layout.vco_exo_error_dialog, titleId, messageId, null, 0, onClickListener,
                        R.string.vco_common_btn_okay, "Sign In Error").show();

                // The old signal is cancelled and nulled before startListening so that
                // authenticate receives a new, uncancelled signal.
                if (cancelSignal != null) {
                    cancelSignal.cancel();
                    cancelSignal = null;
                }

                startListening();

                break;
            }
            default: {
                break;
            }

            case 43: {
                // To hide the fields and buttons
                Animation animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.vco_fade_out);
                // fillAfter keeps the faded views hidden after the animation ends instead of
                // snapping back to full opacity.
                animFadeOut.setFillEnabled(true);
                animFadeOut.setFillAfter(true);

                if (noteView != null) {
                    // The listener that leads on to the success state and sign-in is attached only
                    // when noteView exists.
                    animFadeOut.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public final void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public final void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public final void onAnimationEnd(Animation animation) {

                            Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.vco_slide_in_bottom_up_with_alpha_change);
                            animFadeIn.setFillEnabled(true);
                            animFadeIn.setFillAfter(true);
                            noteView.startAnimation(animFadeIn);
                            animView.startAnimation(animFadeIn);
                            animFadeIn.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public final void onAnimationStart(Animation animation) {
                                    // At the start of the slide-in, the views switch to the
                                    // success state: the expiry title is removed, the success text
                                    // and confirmation icon are shown, and the menu and line break
                                    // are hidden while keeping their space.
                                    expiryTitleView.setVisibility(View.GONE);
                                    noteView.setText(FingerprintFragment.this.getString(R.string.vco_fp_label_sign_in_successful));
                                    animView.setBackground(getResources()
                                            .getDrawable(R.drawable.confirmation_icon, null));
                                    menuLayout.setVisibility(View.INVISIBLE);
                                    contentLayout.findViewById(R.id.linebreak).setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public final void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public final void onAnimationEnd(Animation animation) {
                                    // Sign-in starts only after the slide-in completes, so the
                                    // success state is fully visible first.
                                    LoginManager.getInstance().signInExistingUser();
                                }
                            });
                        }
                    });
                    noteView.startAnimation(animFadeOut);
                }
                // The same fade-out instance also runs on the image and the menu, so all three
                // fade together.
                if (animView != null)
                    animView.startAnimation(animFadeOut);
                if (menuLayout != null)
                    menuLayout.startAnimation(animFadeOut);
                break;
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
        EventBus.getInstance().removeObserver(this);
        if(fingerprintManager != null){
            fingerprintManager = null;
        }

    }
}
