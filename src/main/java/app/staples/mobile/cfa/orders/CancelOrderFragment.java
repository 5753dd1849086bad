package app.staples.mobile.cfa.orders;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.CancelOrderRequestBody;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment to display the Reasons for Cancellation of an Online Order.
 */
public final class CancelOrderFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * MainActivity instance
     */
    MainActivity activity;

    /**
     * {@link OrderDetail} of the order to cancel.
     */
    OrderDetail orderDetail;

    /**
     * Root {@link View} of the Cancel Order Fragment
     */
    private View view;

    /**
     * TextView to display the Order Number and Order Date of the order to cancel
     */
    private TextView messageView;

    /**
     * {@link java.text.SimpleDateFormat} object to format the Order Date in the cancellation message.
     */
    private DateFormat dateFormat;

    /**
     * Button used to keep the order and go back.
     */
    private Button keepOrderButton;

    /**
     * Button used to confirm the order cancellation.
     */
    private Button confirmButton;

    /**
     * {@link RadioButton} ids to display the reasons for Order Cancellation.
     */
    private static final int[] radioButtonIds = {R.id.change_mind, R.id.delivery_timeframe,
            R.id.incorrect_delivery, R.id.item_on_backorder, R.id.wrong_address, R.id.wrong_item,
            R.id.wrong_quantity, R.id.wrong_information};

    /**
     * {@link java.lang.String} object to hold the Cancel Reason
     */
    private String cancelReason;

    /**
     * Called to do the initial creation of the {@link android.app.Fragment}, initialize the necessary components.
     *
     * @param savedInstanceState : If the fragment is being re-created from a previous
     *                           saved state, this is the state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity; any other activity fails this cast.
        activity = (MainActivity) getActivity();
    }

    /**
     * Called to have the {@link android.app.Fragment} instantiate its user interface.
     *
     * @param inflater           : The {@link android.view.LayoutInflater} object that can be used to
     *                           inflate any views in the fragment.
     * @param container          : The parent view that the fragment's UI should be attached to. The fragment
     *                           should not add the view itself, but this can be used to
     *                           generate the LayoutParams of the view.
     * @param savedInstanceState : If the fragment is being re-created from a previous
     *                           saved state, this is the state.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Add a breadcrumb to Crittercism for viewing the Cancel Order Screen.
        Crittercism.leaveBreadcrumb("CancelOrderFragment:onCreateView(): Displaying the Cancel Order screen.");

        view = inflater.inflate(R.layout.cancel_order_fragment, container, false);
        messageView = (TextView) view.findViewById(R.id.order_cancellation_message);
        keepOrderButton = (Button) view.findViewById(R.id.keep_order);
        confirmButton = (Button) view.findViewById(R.id.confirm_cancellation);
        // The confirm button starts gray with no click listener and only becomes active once a
        // reason is chosen in onCheckedChanged.
        confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
        keepOrderButton.setOnClickListener(this);
        // orderDetail must be set before the view is created, because it is read here without a
        // null check.
        Date orderDate = OrderShipment.parseDate(orderDetail.getOrderDate()); 
        // The resource text is wrapped in quotes so the pattern treats it as literal text between
        // the day and the time. A quote character inside that resource would end the literal early
        // and change the pattern.
        dateFormat = new SimpleDateFormat("MMM dd'" + " " + getActivity().getResources().getString(R.string.at) + " '" + "hh:mm a");

        // set text to the message view
        String message = String.format(getActivity().getResources().getString
                (R.string.order_cancellation_message), orderDetail.getOrderNumber(),
                dateFormat.format(orderDate).replace("am", "AM").replace("pm", "PM"));
        SpannableString spannableString = new SpannableString(message);
        // The bold spans use fixed offsets into the formatted message. The order number must start
        // at character 32 of order_cancellation_message, and the date must start 11 characters
        // after the number ends. With a 10-character order number, the number is bold over 32 to
        // 42 and the date starts at 53.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 32, orderDetail.getOrderNumber().length()
                + 32, 0);
        int startIndex = orderDetail.getOrderNumber().length() + 32 + 11;
        // The end is measured from the same upper-cased date text that went into the message, so
        // both lengths agree.
        int endIndex = startIndex + String.valueOf(dateFormat.format
                (orderDate).replace("am", "AM").replace("pm", "PM")).length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        messageView.setText(spannableString);

        // Initialize the radio buttons for reasons.
        for (int id : radioButtonIds) {
            ((RadioButton) view.findViewById(id)).setOnCheckedChangeListener(this);
            ((RadioButton) view.findViewById(id)).setTypeface(Typeface.createFromAsset(getActivity()
                    .getAssets(), "roboto/roboto.regular.ttf"));
        }

        return view;
    }

    /**
     * Called when the Fragment is visible to the user. This is generally
     * tied to {@link android.app.Activity#onResume() Activity.onResume} of the
     * containing Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.CANCEL_ORDER);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    /**
     * {@link View.OnClickListener} callback method to be invoked when the {@link View} has been clicked.
     *
     * @param view : The view that was clicked.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.keep_order:
                activity.popBackStack();
                break;

            // This case is only reachable after a reason is picked, because that is when the
            // confirm button gets its listener.
            case R.id.confirm_cancellation:
                if (orderDetail != null) {

                    // Get the nephos API instance
                    NephosApi nephosApi = Access.getInstance().getNephosApi();

                    // show progress screen
                    activity.showProgressIndicator();
                    // Without a user profile or contact, these fields are sent as empty strings
                    // rather than null.
                    String email = "";
                    String lastName = "";
                    String customerNumber = "";

                    if (SessionManager.getUserDetails() != null && SessionManager.getUserDetails().
                            getUserProfile() != null) {
                        customerNumber = SessionManager.getUserDetails().getUserProfile()
                                .getCustomerNumber();
                        if (SessionManager.getUserDetails().getUserProfile().getContact() != null) {
                            email = SessionManager.getUserDetails().getUserProfile()
                                    .getContact().getEmail();
                            lastName = SessionManager.getUserDetails().getUserProfile()
                                    .getContact().getLastName();
                        }
                    }

                    CancelOrderRequestBody orderRequestBody = new CancelOrderRequestBody(email,
                            cancelReason, lastName, "StaplesDotCom",
                            customerNumber, orderDetail.getOrderNumber());

                    // call Nephos API to Cancel the Order.
                    nephosApi.cancelOrder(orderDetail.getOrderNumber(), customerNumber,
                            Access.getInstance().getZipCode(), orderRequestBody, new Callback() {

                        // callback method invoked when request completes successfully
                        @Override
                        public void success(final Object o, final Response response) {
                            // show dialog to user that order is cancelled
                            activity.showAlertDialog(R.string.cancel_order, R.string.cancel_order_success);
                            activity.hideProgressIndicator();
                            // This is cleared only on success; a failed request leaves it
                            // unchanged.
                            OrderDetailFragment.cancelEnabled = false;
                            activity.popBackStack();
                        }

                        // callback method invoked when request fails
                        @Override
                        public void failure(final RetrofitError retrofitError) {
                            activity.showAlertDialog(R.string.error_title, R.string.error_message);
                            activity.hideProgressIndicator();
                            // Both outcomes leave this screen, so a failed cancellation is never
                            // retried from here.
                            activity.popBackStack();
                        }
                    });
                }
        }
    }

    /**
     * Called when a {@link RadioButton} button has changed its state.
     *
     * @param buttonView : The {@link RadioButton} view whose state has changed.
     * @param isChecked  : The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        // Exclusive choice is kept by hand. The changed button becomes the only checked, bold one
        // and sets the reason, and every other button is unchecked and set back to regular.
        int viewId = buttonView.getId();

        for (int id : radioButtonIds) {

            RadioButton radioButton = (RadioButton) view.findViewById(id);

            if (id == viewId) {
                radioButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                        "roboto/roboto.bold.ttf"));
                // The reason sent with the request is the button's visible label text.
                cancelReason = radioButton.getText().toString();
                confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_blue));
                // This is assigned again on every change, but it always sets the same listener.
                confirmButton.setOnClickListener(this);
            } else {
                radioButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                        "roboto/roboto.regular.ttf"));
            }

            // Update the checked state without calling this listener again.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(id == viewId);
            radioButton.setOnCheckedChangeListener(this);
        }
    }
}
