/*
 * Shows a captcha challenge inside a WebView and reports what the user was shown. The widget stays
 * invisible until setup supplies a request; after that, loadCaptcha turns the request, the captcha
 * type and the current index into a challenge URL and an HTML page holding an audio or image
 * element. The reload icon advances the index and loads again, and getResponse reports that same
 * index with the type and token. SavedState carries the index, request and type across view state
 * saving, and restoring them reloads the challenge.
 */
package app.staples.mobile.cfa.nudata;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridLayout;
import android.widget.ImageView;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.solvolia.nudetect.MobileNuCaptchaRequest;
import com.solvolia.nudetect.MobileNuCaptchaResponse;
import com.solvolia.nudetect.MobileNuCaptchaType;

/**
 * This class is used to show the captcha challenge to the user and to get the
 * captcha response.
 */
public class CaptchaPlayer extends GridLayout {

	/**
	 * Selects which challenge variant the URL asks for; it starts at 0 and each reload adds 1.
	 */
	Integer index = 0;
	private MobileNuCaptchaRequest request;
	private MobileNuCaptchaType captchaType = MobileNuCaptchaType.CaptchaTypeVideo;

	public CaptchaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.captcha_player, this);
		WebView captchaWebview = (WebView) findViewById(R.id.captcha_webview);
		captchaWebview.setWebViewClient(new WebViewClient());
		// A fully transparent background lets the widget's own background show around the
		// challenge.
		captchaWebview.setBackgroundColor(0x00000000);
		ImageView reloadImage = (ImageView) findViewById(R.id.reload_captcha);
		reloadImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Crittercism
						.leaveBreadcrumb("CaptchaPlayer:reload.onClick()");
				// next index on reload
				index += 1;

				// Reloading before any request exists only keeps the widget invisible, though the
				// index still advances.
				loadCaptcha();
			}
		});
		// No request exists yet during construction, so this call hides the widget until setup is
		// called.
		loadCaptcha();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		CaptchaPlayer.SavedState savedState = new CaptchaPlayer.SavedState(
				superState);
		savedState.index = index;
		savedState.request = request;
		savedState.captchaType = captchaType;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState above; any other Parcelable makes the
		// cast throw.
		CaptchaPlayer.SavedState savedState = (CaptchaPlayer.SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		index = savedState.index;
		request = savedState.request;
		captchaType = savedState.captchaType;

		// Reloads with the restored values, so the user sees the same challenge variant as before.
		this.loadCaptcha();
	}

	final void loadCaptcha() {
		if (request == null) {
			setVisibility(View.INVISIBLE);

		} else {
			WebView captchaWebview = (WebView) findViewById(R.id.captcha_webview);
			// For example, with index 2 the URL ends "&index=2&token=" + token + "&r=" + request
			// id + "&ptype=SCRIPT", after the base URL, type and language.
			String url = request.getChallengeBaseUrl() + "?type="
					+ captchaType.toString() + "&lang="
					+ request.getLanguage() + "&index=" + index.toString()
					+ "&token=" + request.getToken() + "&r="
					+ request.getRequestId() + "&ptype=SCRIPT";

			// Audio captchas become an autoplaying audio element; every other type becomes an
			// image stretched to the full width.
			String data = "<html><body style='margin:0;padding:0;background-color:transparent;'>"
					+ (captchaType == MobileNuCaptchaType.CaptchaTypeAudio ? "<audio controls='controls' autoplay='true' src='"
							+ url
							: "<img src='"
							+ url)
					+ "' style='margin:0;padding:0;width:100%'></body></html>";

			captchaWebview.loadData(data, "text/html", null);
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets up the captcha request and shows its challenge.
	 * 
	 * @param request
	 *            the captcha request
	 */
	public void setup(final MobileNuCaptchaRequest request) {
		// A null request is ignored, so any earlier request and type stay in effect.
		if (request != null) {
			this.request = request;
			// setup the type
			captchaType = request.getType();
			loadCaptcha();
		}
	}

	/**
	 * get challenge token
	 * 
	 * @return challenge token
	 */
	public String getToken() {
		// Returns an empty string instead of null when setup has not yet received a request.
		return (request == null ? "" : request.getToken());
	}

	/**
	 * @return user captcha response
	 */
	public MobileNuCaptchaResponse getResponse() {
		// Null until a request is set; otherwise it reports the index the user currently sees,
		// which is what ties the answer to the displayed variant.
		MobileNuCaptchaResponse result = null;
		if (request != null) {
			result = new MobileNuCaptchaResponse();
			result.setType(captchaType);

			result.setIndex(index);

			result.setToken(request.getToken());
		}
		return result;
	}

	/** Used to save and restore widget state */
	static class SavedState extends BaseSavedState {
		/**
		 * A plain int here, filled from the Integer field by unboxing when state is saved.
		 */
		int index;
		MobileNuCaptchaRequest request;
		MobileNuCaptchaType captchaType = MobileNuCaptchaType.CaptchaTypeVideo;

		private SavedState(final Parcel parcel) {
			super(parcel);
			index = parcel.readInt();
			request = (MobileNuCaptchaRequest) parcel.readSerializable();
			// Fields are read in the exact order writeToParcel writes them: index, request, then
			// type.
			captchaType = (MobileNuCaptchaType) parcel.readSerializable();
		}

		SavedState(final Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(final Parcel parcel, final int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(index);
			// Request and type are written as Serializable, so both of their classes must
			// implement Serializable for saving to succeed.
			parcel.writeSerializable(request);
			parcel.writeSerializable(captchaType);
		}

		/**
		 * Android uses this creator to rebuild the saved state from a parcel through the private
		 * constructor.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
