/*
 * Runs the app feedback screen: the user picks one of four categories, types a description,
 * optionally attaches images from the camera or gallery, and Send hands an email intent to another
 * app. onCreate caches the host MainActivity, which onCreateView then needs for resources while it
 * binds views, fills in device and version text and selects the question category by default.
 * Every click on the screen and in the attach dialog goes to onClick, camera and gallery results
 * come back through onActivityResult into the attachments list, and the description watcher
 * toggles Send. The send branch reads the state these paths build up: selectedCategory, the
 * description text and attachments.
 */
package app.staples.mobile.cfa.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.io.File;
import java.util.ArrayList;

/**
 * The fragment is its own click listener and text watcher, so screen views, the attach dialog's
 * buttons and the description field all call back into this one object.
 */
public final class AppFeedbackFragment extends Fragment implements
		TextWatcher, View.OnClickListener {

	/**
	 * Image URIs in the order they were attached, sent as the email's stream extra; onCreateView
	 * replaces it with an empty list, so attachments do not outlive the view.
	 */
	private ArrayList<Uri> attachments;
	private TextView deviceInfoView;
	private TextView appInfoView;
	private Button sendButton;
	private EditText descriptionEdit;
	/**
	 * Set in onCreate by a cast, so hosting this fragment in any activity other than MainActivity
	 * throws ClassCastException there.
	 */
	private MainActivity activity;
	/**
	 * Holds one of the SendButtonState codes and is written on every call to setSendEnabled.
	 */
	private int sendButtonState;
	private TextView countView;
	private TextView questionView;
	private TextView requestView;
	private TextView otherView;
	private TextView bugReportView;
	private String device;
	/**
	 * Label text of the highlighted category; onCreateView sets it to the question label through
	 * its default click, so it is filled before Send can be pressed.
	 */
	private String selectedCategory = null;
	private Dialog attachDialog;
	/**
	 * Both request codes are final ints with constant initializers, which is what lets
	 * onActivityResult use them as switch case labels.
	 */
	private final int cameraRequestCode = 1;
	private final int galleryRequestCode = 2;
	private Uri pickedImageUri = null;
	/**
	 * File URI given to the camera as its output path; only the most recent capture is kept, and
	 * it is added to attachments only on a successful camera result.
	 */
	private Uri captureUri = null;
	private ImageView removeAttachmentView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set here, because onCreateView reads resources through this field before
		// anything else.
		activity = (MainActivity) getActivity();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedState) {

		Crittercism
				.leaveBreadcrumb("AppFeedbackFragment:onCreateView(): Displaying the App Feedback screen.");
		AnalyticsTracker.getInstance();
		AnalyticsTracker.trackScreen(activity.getResources().getString(
				R.string.app_feedback_screen));
		View view = inflater.inflate(R.layout.app_feedback_layout, container,
				false);

		view.setTag(this);
		// A fresh list on each view creation clears any images attached to an earlier view.
		attachments = new ArrayList<Uri>();

		/* Field reference */
		deviceInfoView = (TextView) view.findViewById(R.id.device_info);
		appInfoView = (TextView) view.findViewById(R.id.app_info);
		sendButton = (Button) view.findViewById(R.id.send);
		descriptionEdit = (EditText) view.findViewById(R.id.description);
		countView = (TextView) view.findViewById(R.id.count);
		questionView = (TextView) view.findViewById(R.id.feedback_question);
		requestView = (TextView) view.findViewById(R.id.feedback_request);
		otherView = (TextView) view.findViewById(R.id.feedback_other);
		bugReportView = (TextView) view.findViewById(R.id.feedback_bug_report);
		removeAttachmentView = (ImageView) view
				.findViewById(R.id.remove_attachment);

		String brand = Build.BRAND;
		// Capitalizes only the first character, so "samsung" becomes "Samsung"; BRAND must be
		// non-empty, since charAt(0) throws on an empty string.
		brand = Character.toUpperCase(brand.charAt(0)) + brand.substring(1);
		// The device_info_value format receives brand, model and OS release in that order.
		device = String.format(
				activity.getResources()
						.getString(R.string.device_info_value), brand,
				Build.MODEL, Build.VERSION.RELEASE);

		deviceInfoView.setText(device);

		// One build type shows the bare version string; all others wrap it in the feedback_version
		// format.
		if (Access.getInstance().isNephos()) {
			appInfoView.setText("6.2.0.251");
		} else {
			appInfoView.setText(String.format(activity.getResources()
					.getString(R.string.feedback_version),
					"6.2.0.251"));
		}

		// Setting on Click Listeners
		view.findViewById(R.id.attach).setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Starts Send grey and unclickable, matching the description field, which is empty at this
		// point.
		setSendEnabled(true);
		questionView.setOnClickListener(this);
		requestView.setOnClickListener(this);
		bugReportView.setOnClickListener(this);
		otherView.setOnClickListener(this);
		descriptionEdit.addTextChangedListener(this);
		// Runs the feedback_question branch of onClick, which is only possible because its
		// listener was attached above; this fills selectedCategory before the user can send.
		questionView.callOnClick(); // Propagating the click to 1st TextView
									// element as the default selection.
		removeAttachmentView.setOnClickListener(this);

		return view;
	}

	private void setSendEnabled(boolean enabled) {
		try {
			if (enabled) {
				sendButton.setBackgroundColor(activity.getResources()
						.getColor(R.color.staples_light_gray));
				sendButtonState = SendButtonState.STATE_DISABLED;
				sendButton.setClickable(false);
			} else {
				sendButton.setBackgroundColor(activity.getResources()
						.getColor(R.color.staples_united_nations_blue));
				sendButtonState = SendButtonState.STATE_ENABLED;
				sendButton.setClickable(true);
			}
		} catch (Exception exception) {
			// A failure while reading colors is logged and not rethrown, so the button can keep
			// its previous look and clickability.
			Crittercism.logHandledException(exception);
		}
	}

	@Override
	public final void onResume() {

		super.onResume();
		// Reapplied on every resume so the action bar matches this page after returning from the
		// camera, gallery or mail app.
		ActionBar.getInstance().setConfig(PageType.APPFEEDBACK);
		ActionBar.getInstance().setVisibility(View.VISIBLE);
		Tracker.getInstance().trackStateForAppFeedback();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results change nothing, so a capture that was started but not
		// confirmed is never attached.
		if (resultCode == Activity.RESULT_OK) {
			String imageCountLabel = null;
			switch (requestCode) {
			// Uses the path passed as EXTRA_OUTPUT in onClick, since the camera result is read
			// from that path and not from data.
			case cameraRequestCode:
				// handling camera intent data
				attachments.add(captureUri);
				// The count label shows the list size after the add, for example 2 after a photo
				// followed by a gallery pick.
				imageCountLabel = String.format(activity.getResources()
						.getString(R.string.attached_image_count),
						attachments.size());
				countView.setText(imageCountLabel);
				break;

			case galleryRequestCode:
				// handling gallery intent data
				pickedImageUri = data.getData();
				attachments.add(pickedImageUri);
				imageCountLabel = String.format(activity.getResources()
						.getString(R.string.attached_image_count),
						attachments.size());
				countView.setText(imageCountLabel);
				break;
			}
			// Show remove attachment image view only if we have atleast on
			// attachment
			if (attachments != null && attachments.size() > 0) {
				removeAttachmentView.setVisibility(View.VISIBLE);
			} else {
				removeAttachmentView.setVisibility(View.GONE);
			}
		}
	}

	// Implemented to highlight selected category.
	private void selectCategory(View view, int id) {
		// All four categories are deselected first, so exactly one stays highlighted after the
		// call.
		questionView.setSelected(false);
		requestView.setSelected(false);
		bugReportView.setSelected(false);
		otherView.setSelected(false);
		// The id passed in matches the clicked view's own id, and View.findViewById returns the
		// view itself on a match, so this reads the label of the view that was tapped.
		selectedCategory = ((TextView) view.findViewById(id)).getText()
				.toString();
		view.findViewById(id).setSelected(true);
	}

	@Override
	public final void onClick(View view) {
		// Ids from this screen and from the attach dialog share one switch, because the dialog's
		// buttons are given this fragment as their listener.
		int eventId = view.getId();
		switch (eventId) {
		case R.id.attach:
			// Each attach tap builds a new dialog; the field keeps only the latest one so the
			// photo, chooser and cancel branches can dismiss it.
			attachDialog = new Dialog(activity);

			Window window = attachDialog.getWindow();
			// Window features must be requested before content is set, so this call has to stay
			// ahead of setContentView.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawableResource(R.drawable.dialog_frame);

			attachDialog.setContentView(R.layout.attach_image_dialouge);

			TextView photo = (TextView) attachDialog
					.findViewById(R.id.take_photo_app_feedback);
			TextView chooser = (TextView) attachDialog
					.findViewById(R.id.image_chooser_app_feedback);
			Button cancel = (Button) attachDialog
					.findViewById(R.id.cancel_dialog_app_feedback);

			photo.setOnClickListener(AppFeedbackFragment.this);
			chooser.setOnClickListener(AppFeedbackFragment.this);
			cancel.setOnClickListener(AppFeedbackFragment.this);

			// With outside touches ignored, the dialog closes only through its three buttons or
			// the back key.
			attachDialog.setCanceledOnTouchOutside(false);
			attachDialog.show();
			break;

		case R.id.feedback_question:
			selectCategory(view, R.id.feedback_question);
			break;

		case R.id.feedback_request:
			selectCategory(view, R.id.feedback_request);
			break;

		case R.id.feedback_bug_report:
			selectCategory(view, R.id.feedback_bug_report);
			break;

		case R.id.feedback_other:
			selectCategory(view, R.id.feedback_other);
			break;

		case R.id.remove_attachment:
			// Removes every attachment at once and blanks the count label; there is no way to
			// remove a single image.
			if (attachments != null && attachments.size() > 0) {
				attachments.clear();
				countView.setText("");
				removeAttachmentView.setVisibility(View.GONE);
			}
			break;

		case R.id.take_photo_app_feedback:
			try {
				attachDialog.dismiss();
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Names each capture image_<millis>.jpg in the root of external storage, so
				// separate captures get separate files.
				File captureFile = new File(
						Environment.getExternalStorageDirectory(), "image_"
								+ System.currentTimeMillis() + ".jpg");
				Uri imagePath = Uri.fromFile(captureFile);
				// Stored before launching the camera, because onActivityResult attaches this URI
				// and not anything carried in the result intent.
				captureUri = imagePath;

				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
				// Any exception from building or starting the camera intent is logged and reported
				// in an error dialog; the attach dialog is already dismissed by then.
				startActivityForResult(cameraIntent, cameraRequestCode);
			} catch (Exception exception) {
				Crittercism.logHandledException(exception);
				activity.showErrorDialog(activity
						.getResources().getString(R.string.intent_error), false);
			}
			break;

		case R.id.image_chooser_app_feedback:
			try {
				attachDialog.dismiss();
				Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickImageIntent, galleryRequestCode);
			} catch (Exception exception) {
				Crittercism.logHandledException(exception);
				activity.showErrorDialog(activity
						.getResources().getString(R.string.intent_error), false);
			}
			break;

		case R.id.cancel_dialog_app_feedback:
			attachDialog.dismiss();
			break;

		case R.id.send:
			/* Construct the body of the email. */

			String emailBody = String.format(
					activity.getResources().getString(R.string.email_message),
					selectedCategory, descriptionEdit.getText().toString(),
					deviceInfoView.getText(), appInfoView.getText());

			Crittercism
					.leaveBreadcrumb("MainActivity: sendFeedback(): Sending App feedback.");
			// The feedback_subject format receives the same version string shown in the app info
			// field.
			String subject = String.format(activity.getResources().getString(
					R.string.feedback_subject), "6.2.0.251");
			// Default recipients, used when the configuration supplies no value for the keys
			// checked below.
			String mailTo = "appfeedback@shop.example";
			String mailCc = "";
			AppConfigurator configurator = AppConfigurator.getInstance();
			// configured recipients override the defaults
			if (!TextUtils.isEmpty(configurator.findKeyConfigByHolding(
					"appFeedback", "mailTo"))) {
				mailTo = configurator.findKeyConfigByHolding("appFeedback",
						"mailTo");
			}
			if (!TextUtils.isEmpty(configurator.findKeyConfigByHolding(
					"appFeedback", "mailCc"))) {
				mailCc = configurator.findKeyConfigByHolding("appFeedback",
						"mailCc");
			}
			try {
				// Builds a mailto URI in which only cc and subject are encoded, e.g. "mailto:" +
				// mailTo + "?cc=&subject=" + encoded subject when no cc is configured.
				StringBuilder uriBuilder = new StringBuilder();
				uriBuilder.append("mailto:").append(mailTo);
				uriBuilder.append("?cc=").append(Uri.encode(mailCc));
				uriBuilder.append("&subject=").append(Uri.encode(subject));
				// The multiple-send action is what allows a list of image URIs to be passed in the
				// stream extra.
				Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				emailIntent.setData(Uri.parse(uriBuilder.toString()));
				emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				emailIntent.setType("plain/text");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
						mailTo });
				// The CC extra is added only when a cc address exists, so an empty one never
				// appears as a recipient.
				if (!TextUtils.isEmpty(mailCc)) {
					emailIntent.putExtra(Intent.EXTRA_CC, new String[] { mailCc });
				}
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				if (attachments.size() > 0) {
					emailIntent.putParcelableArrayListExtra(
							Intent.EXTRA_STREAM, attachments);
					emailIntent.setType("image/*");
				}
				// Feedback counts as sent once an app accepts the intent. If no app can handle it,
				// the exception is logged and the user is shown an error.
				activity.startActivity(emailIntent);
				activity.onFeedbackSent();
			} catch (ActivityNotFoundException exception) {
				// Only a missing handler is caught here; in that case onFeedbackSent is skipped,
				// and the user sees an error dialog.
				Crittercism.logHandledException(exception);
				activity.showErrorDialog(activity
						.getResources().getString(R.string.intent_error), false);
			}
			break;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Do nothing
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		// Called on each edit: a non-empty description turns Send blue and clickable, and clearing
		// the text turns it grey and unclickable again.
		if (!TextUtils.isEmpty(descriptionEdit.getText().toString())) {
			setSendEnabled(false);
		} else {
			setSendEnabled(true);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

}
