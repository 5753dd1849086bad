/*
 * Shows the reset-password screen, checks the typed e-mail and sends a reset request to whichever
 * back end Access reports. onCreateView must run first, because it caches the activity, the views
 * and the channel API that requestPasswordReset uses. Both the reset button and the keyboard's
 * Done action lead to requestPasswordReset, which picks the Nephos or the channel call and passes
 * this fragment to the callback. The callbacks then use the package-private view and activity
 * fields to update the screen.
 */
package app.staples.mobile.cfa.account;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.login.PasswordRecovery;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.regex.Pattern;

public class ResetPasswordFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private static final String TAG = ResetPasswordFragment.class.getSimpleName();
    private ChannelApi channelApi;
    /**
     * These fields are package-private so NephosResetCallback and ChannelRecoverCallback can hide
     * these views and change the note after a reply.
     */
    EditText emailField;
    Button resetButton;
    TextView noteView;
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("ResetPasswordFragment:onCreateView(): Displaying the Reset Password screen.");
        this.activity = (MainActivity) getActivity();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.reset_password_fragment, container, false);
        this.emailField = (EditText) rootView.findViewById(R.id.emailTV);
        this.resetButton = (Button) rootView.findViewById(R.id.resetPasswordBtn);
        this.noteView = (TextView) rootView.findViewById(R.id.password_reset_note);
        this.resetButton.setOnClickListener(this);
        // Fetched once per view creation; only the channel branch of requestPasswordReset uses it.
        this.channelApi = Access.getInstance().getChapiAPI(true);
        this.emailField.setOnEditorActionListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        ActionBar.getInstance().setConfig(PageType.PASSWORD);
        Tracker.getInstance().trackStateForResetPassword();
    }

    @Override
    public void onClick(View v) {
        requestPasswordReset();
    }

    private void requestPasswordReset() {
        String emailInput = this.emailField.getText().toString();
        // Empty input and input that fails the pattern get the same dialog and the same
        // failed-reset tracking call, and no request is sent.
        if (TextUtils.isEmpty(emailInput)) {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.enter_valid_email), false);
            Tracker.getInstance().trackActionForResetPassword(false, this.activity.getResources().getString(R.string.enter_valid_email));
        } else if (Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", 2).matcher(emailInput).matches()) {
            this.activity.showProgressIndicator();
            this.activity.hideSoftKeyboard();
            // The Nephos branch returns here, so the channel request below is sent only when
            // Access is not in Nephos mode.
            if (Access.getInstance().isNephos()) {
                Contact contactProfile = new Contact();
                contactProfile.setEmail(emailInput);
                Access.getInstance().getNephosApi().resetPassword(contactProfile, new NephosResetCallback(this));
                return;
            }
            this.activity.showProgressIndicator();
            PasswordRecovery passwordRecovery = new PasswordRecovery(emailInput);
            this.channelApi.recoverPassword(passwordRecovery, new ChannelRecoverCallback(this));
        } else {
            this.activity.showErrorDialog(this.activity.getResources().getString(R.string.enter_valid_email), false);
            Tracker.getInstance().trackActionForResetPassword(false, this.activity.getResources().getString(R.string.enter_valid_email));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                requestPasswordReset();
                // Returning false leaves the event unconsumed, so the system still applies its
                // default Done handling after the request starts.
                return false;
            default:
                return false;
        }
    }
}
