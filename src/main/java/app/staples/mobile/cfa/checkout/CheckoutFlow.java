/*
 * Static helpers drive checkout against two back ends. ChannelApi calls cover addresses, payment
 * methods, precheckout, NuData registration and order submit, while NephosApi calls are keyed by
 * the current cart's order id from CartManager. Most methods build a request object, send one
 * asynchronous call and pass the caller's callback to a numbered CheckoutFlow$ listener. The
 * static shippingAddress and billingAddress are written by the address methods and read later by
 * submitCheckoutOrder, so those steps must run before submit if shipping data is to be attached.
 * resubmitWithCaptcha re-enters submitCheckoutOrder with a captcha answer and token.
 */
package app.staples.mobile.cfa.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.nudata.CaptchaPlayer;

import com.solvolia.nudetect.MobileNuCaptchaRequest;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.EmptyResponse;
import com.talterel.mobile.common.access.channel.model.cart.BillingAddress;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.checkout.NuDataRegisteredUserRequestObject;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderRequest;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;
import com.talterel.mobile.common.access.easyopen.model.member.AddCreditCardPOW;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.Address;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.Addresses;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.PickUpAddresses;
import com.talterel.mobile.common.access.nephos.model.checkout.CardPayment;
import com.talterel.mobile.common.access.nephos.model.checkout.vendorpayment.VendorPayment;
import com.talterel.mobile.common.access.nephos.model.checkout.vendorpayment.VendorPaymentRequest;
import com.talterel.mobile.common.access.nephos.model.user.ContactInformation;
import com.talterel.mobile.common.access.nephos.model.user.Phone;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import java.util.ArrayList;
import java.util.List;

public final class CheckoutFlow {

    /**
     * Last address given to addShippingAddress or addUserAddressToCart, and read by
     * submitCheckoutOrder. It is stored before the request is sent, so it keeps that value
     * whatever the server answers.
     */
    public static ShippingAddress shippingAddress;
    /**
     * Last address given to addBillingAddress, and stored before the request. submitCheckoutOrder
     * uses it only when shipping is disabled and billing is enabled.
     */
    public static BillingAddress billingAddress;
    
	static String stepNone = "0";
	static String stepFirst = "1";
	static String stepSecond = "2";

	// Shows the NuData captcha dialog; the error line is visible when a captcha was already shown
	static void showCaptchaDialog(MobileNuCaptchaRequest captchaRequest, String emailAddress, boolean showError,
			PaymentMethod paymentMethodObj, SubmitOrderRequest cafRequestObject, MainActivity activity,
			SubmitResultCallback handler) {
		Dialog dialog = new Dialog(activity);
		Window window = dialog.getWindow();
		// requestFeature must run before setContentView, because Android rejects feature requests
		// once content has been added.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(R.drawable.dialog_frame_fingerprint);
		dialog.setContentView(R.layout.nudata_captcha_dialog);
		TextView errorView = (TextView) dialog.findViewById(R.id.error);
		Button submitButton = (Button) dialog.findViewById(R.id.submit_captcha);
		EditText captchaText = (EditText) dialog.findViewById(R.id.captcha);
		CaptchaPlayer captchaPlayer = (CaptchaPlayer) dialog.findViewById(R.id.captcha_player);
		// The player is loaded with the request's captcha before the dialog is shown.
		captchaPlayer.setup(captchaRequest);
		if (showError) {
			errorView.setVisibility(View.VISIBLE);
		}
		else {
			errorView.setVisibility(View.GONE);
		}
		// The submit listener receives the text field, the player, the error line, the pending
		// request, the payment method, the email, the handler and the dialog itself.
		submitButton.setOnClickListener(new CheckoutFlow$7(captchaText, captchaPlayer, errorView, cafRequestObject, activity,
				paymentMethodObj, emailAddress, handler, dialog));
		dialog.findViewById(R.id.cancel).setOnClickListener(new CheckoutFlow$8(dialog));
		// Touches outside the dialog don't dismiss it, and the cancel listener is handed the
		// dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	static void resubmitWithCaptcha(PaymentMethod paymentMethodObj, String emailAddress, String captcha, String recaptcha,
			MainActivity activity, SubmitResultCallback handler) {
		// Passes captchaShowing as true, and a non-empty captcha puts both the answer and the
		// token into the request.
		submitCheckoutOrder(paymentMethodObj, emailAddress, captcha, recaptcha, true, activity, handler);
	}
	
	public static void fetchProcessPaymentDetails(ProcessPaymentParameters requestObject,
			String vendorName, String requestKey, CheckoutResponseCallback handler) {
		
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		// The vendor's payment details are requested under requestKey, and the response goes to a
		// CheckoutFlow$1 listener holding the handler.
		api.getProcessPaymentDetails(requestKey, vendorName, requestObject, new CheckoutFlow$1(handler));
	}

	public static void submitVendorPayment(ProcessPaymentParameters ppParams, String paymentType, CartCallback handler) {
		
		// The encrypted payload is always set, and the other fields depend on paymentType,
		// compared case-insensitively. "vme" gives VISA_PAY with call id and encrypted key. "AEC"
		// gives AMEX_EXPRESS_CHECKOUT with the order id as transaction id and the encrypted key as
		// API key. Any other type keeps an empty card type and sends only the payload.
		VendorPayment payment = new VendorPayment();
		String cardType = "";
		payment.setEncPaymentData(ppParams.encryptedPayment);

		if (paymentType.equalsIgnoreCase("VME")) {
			cardType = "VISA_PAY";
			payment.setCallId(ppParams.callId);
			payment.setEncryptedKey(ppParams.encryptedKey);
		}
		else if (paymentType.equalsIgnoreCase("AEC")) {
			cardType = "AMEX_EXPRESS_CHECKOUT";
			if(CartManager.getCurrentCart() != null){
				payment.setTransactionId(CartManager.getCurrentCart().getOrderId());
			}
			payment.setApiKey(ppParams.encryptedKey);
		}
		VendorPaymentRequest request = new VendorPaymentRequest(payment);
		NephosApi api = Access.getInstance().getNephosApi();
		// The current cart's order id addresses the call, so a cart must be loaded here.
		api.addVendorPayment(CartManager.getCurrentCart().getOrderId(), request, cardType, new CheckoutFlow$10(handler));
	}

	public static void addShippingAddress(ShippingAddress shipAddr, AddressCallback callback) {
		shippingAddress = shipAddr;
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		// The static field was already replaced above, before this request.
		api.addShippingAddressToCart(shipAddr, new CheckoutFlow$11(callback));
	}

	public static void addUserAddressToCart(UserAddress ua, ShippingAddress shipAddr, ShippingCostCallback callback) {
		shippingAddress = shipAddr;
		NephosApi api = Access.getInstance().getNephosApi();
		// A null UserAddress sends nothing and leaves the callback unreached, but shippingAddress
		// has still been replaced.
		if(ua != null) {
			List<UserAddress> userAddressList = new ArrayList<UserAddress>();
			userAddressList.add(ua);
			Addresses addrs = new Addresses(userAddressList);
			api.addAddressToCart(CartManager.getCurrentCart().getOrderId(), addrs, new CheckoutFlow$12(callback) );
		}
	}
	
	public static void updatePickUpAddress(Address address, String addressId, ShippingCostCallback callback) {
		NephosApi api = Access.getInstance().getNephosApi();
		// The single pick-up address is wrapped in a list and replaces the cart address named by
		// addressId on the current order.
		List<Address> pickUpAddressList = new ArrayList<Address>();
		pickUpAddressList.add(address);
		PickUpAddresses pickUpAddress = new PickUpAddresses();
		pickUpAddress.setPickUpDetails(pickUpAddressList);
		api.updateAddressOfCart(CartManager.getCurrentCart().getOrderId(), addressId, pickUpAddress, new CheckoutFlow$13(callback));
	}
	
	public static void addBillingAddress(BillingAddress billAddr, AddressCallback callback) {
		billingAddress = billAddr;
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		// The static billing field is replaced before the request, whatever its result.
		api.addBillingAddressToCart(billAddr, new CheckoutFlow$14(callback));
	}

	public static void addPaymentMethod(PaymentMethod paymentMethodObj, MessageCallback callback) {
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		// The listener receives the payment method together with the callback.
		api.addPaymentMethodToCart(paymentMethodObj, new CheckoutFlow$15(callback, paymentMethodObj));
	}

	/**
	 * Adds a saved card together with its billing address to the current cart
	 */
	public static void addSavedCardPayment(com.talterel.mobile.common.access.channel.model.member.Address address, UserPayment payment, SavedCardCallback callback) {
		NephosApi api = Access.getInstance().getNephosApi();
		ContactInformation ci = new ContactInformation();
		com.talterel.mobile.common.access.nephos.model.user.BillingAddress billAddr = new com.talterel.mobile.common.access.nephos.model.user.BillingAddress();
		billAddr.setAddress1(address.getAddress1());
		billAddr.setAddress2(address.getAddress2());
		billAddr.setCity(address.getCity());
		// The country is fixed to USA, and only phone1 from the source address becomes the single
		// phone entry.
		billAddr.setCountry("USA");
		billAddr.setFirstName(address.getFirstName());
		billAddr.setLastName(address.getLastName());
		billAddr.setState(address.getState());
		billAddr.setZipCode(address.getZipCode());
		Phone phone1 = new Phone(address.getPhone1());
		List<Phone> phoneNumbers = new ArrayList<Phone>();
		phoneNumbers.add(phone1);
		billAddr.setPhones(phoneNumbers);
		ci.setBillingAddress(billAddr);
		// This mutates the caller's UserPayment, which carries the built contact information from
		// here on.
		payment.setContactInformation(ci);
		// For a signed-in (non-guest) user, the card's id moves into profileRefId and id becomes
		// null. Guests keep the id unchanged.
		if(!Access.getInstance().isGuestLogin()){
			payment.setProfileRefId(payment.getId());
			payment.setId(null);
		}
		CardPayment cardPayment = new CardPayment();
		cardPayment.setCardPayment(payment);
		// The listener receives the mutated payment and the callback.
		api.addPaymentToCart(CartManager.getCurrentCart().getOrderId(), cardPayment, new CheckoutFlow$16(payment, callback));
	}
	
	public static void addCreditCardPow(PaymentMethod paymentMethodObj,Context context, MessageCallback callback) {
		// The context is used only for its Resources, which go to the listener along with the
		// payment method and callback.
		Resources res = context.getResources();
		String expiryDate = paymentMethodObj.getCardType();
		AddCreditCardPOW addCreditCardPOW = new AddCreditCardPOW(paymentMethodObj.getCardNumber(), expiryDate);
		List<AddCreditCardPOW> addCreditCardPOWs =  new ArrayList<AddCreditCardPOW>();
		// The POW call always receives a one-element list holding this card.
		addCreditCardPOWs.add(addCreditCardPOW);
		CheckoutFlow$17 handler = new CheckoutFlow$17(paymentMethodObj, callback, res);
		Access.getInstance().getPOWApi(true).addCreditPOWCall(addCreditCardPOWs, handler);
	}
	
	public static void addNewCardPayment(com.talterel.mobile.common.access.channel.model.member.Address address, PaymentMethod paymentMethodObj, Context context, SavedCardCallback callback) {
		Resources res = context.getResources();
		String expiryDate = paymentMethodObj.getCardType();
		AddCreditCardPOW addCreditCardPOW = new AddCreditCardPOW(paymentMethodObj.getCardNumber(), expiryDate);
		List<AddCreditCardPOW> addCreditCardPOWs =  new ArrayList<AddCreditCardPOW>();
		addCreditCardPOWs.add(addCreditCardPOW);
		// This is the same POW call as addCreditCardPow, but the CheckoutFlow$2 listener also gets
		// the billing address and reports through a SavedCardCallback.
		CheckoutFlow$2 handler = new CheckoutFlow$2(paymentMethodObj, address, callback, res);
		Access.getInstance().getPOWApi(true).addCreditPOWCall(addCreditCardPOWs, handler);
	}
	
	public static void precheckout(Context context, OrderTotalsCallback handler) {
		Resources res = context.getResources();
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		// The precheckout listener is handed the api instance as well as the handler and
		// resources.
		api.precheckout(new CheckoutFlow$3(api, handler, res));
	}

	public static void submitOrder2(PaymentMethod paymentMethodObj, MainActivity activity, String email, boolean captchaShowing,
			SubmitResultCallback handler) {
		
		// With captchaShowing true, the call delegates to submitCheckoutOrder with empty captcha
		// strings and captchaShowing false. That path sets no answer or token, but it does add
		// shipping data and the "score" argument. Otherwise the order is submitted directly with
		// only CVC and vendor-payment fields and no shipping data.
		if (captchaShowing) {
			submitCheckoutOrder(paymentMethodObj, email, "", "", false, activity, handler);
		}
		else {
			ChannelApi api = Access.getInstance().getChapiAPI(true);
			SubmitOrderRequest cafRequestObject = new SubmitOrderRequest();

			if (!TextUtils.isEmpty(paymentMethodObj.getCardVerificationCode())) {
				cafRequestObject.setCardVerificationCode(paymentMethodObj.getCardVerificationCode());
			}
			// Call id, authorization and payment type are set together, and only when a call id is
			// present.
			if (!TextUtils.isEmpty(paymentMethodObj.getCallId())){
				cafRequestObject.setCallId(paymentMethodObj.getCallId());
				cafRequestObject.setAuthorized(paymentMethodObj.getAuthorized());
				cafRequestObject.setPaymentType(paymentMethodObj.getPaymentType());
			}
			api.submitOrder(cafRequestObject, new CheckoutFlow$4(handler));
		}
	}
	
	static void submitCheckoutOrder(PaymentMethod paymentMethodObj, String emailAddress, String captcha, String recaptcha,
			boolean captchaShowing, MainActivity activity, SubmitResultCallback handler) {
		// This builds the full submit request and sends it with the "score" argument. The
		// CheckoutFlow$5 listener receives the activity, email, captcha state, payment method,
		// request and handler.
		ChannelApi api = Access.getInstance().getChapiAPI(true);
		SubmitOrderRequest cafRequestObject = new SubmitOrderRequest();

		if (!TextUtils.isEmpty(paymentMethodObj.getCardVerificationCode())) {
			cafRequestObject.setCardVerificationCode(paymentMethodObj.getCardVerificationCode());
		}

		// If shipping is enabled and shippingAddress is set, that address is used as is. If
		// shipping is disabled, billing is enabled and billingAddress is set, the billing address
		// is copied into a new ShippingAddress, with its email replaced by emailAddress when that
		// is non-empty. Any other combination sends no shipping data.
		if(CartManager.isShippingEnabled() && shippingAddress != null) { //if shipping is enabled then use shipping address
			cafRequestObject.setShippingData(shippingAddress);
		} else if(CartManager.isBillingEnabled() && !CartManager.isShippingEnabled() && billingAddress != null) { //if billing is enabled then use billing address
			ShippingAddress shippingAddr = new ShippingAddress(billingAddress);
			if (!TextUtils.isEmpty(emailAddress)) {
				shippingAddr.setEmailAddress(emailAddress);
			}
			cafRequestObject.setShippingData(shippingAddr);
		}
		if (!TextUtils.isEmpty(paymentMethodObj.getCallId())){
			cafRequestObject.setCallId(paymentMethodObj.getCallId());
			cafRequestObject.setAuthorized(paymentMethodObj.getAuthorized());
			cafRequestObject.setPaymentType(paymentMethodObj.getPaymentType());
		}

		// Answer and token are set only when the captcha answer is non-empty. recaptcha is not
		// checked, so an empty captcha drops a supplied token too.
		if (!TextUtils.isEmpty(captcha)) {
			cafRequestObject.setAnswer(captcha);
			cafRequestObject.setToken(recaptcha);
		}

		api.submitOrder(cafRequestObject, "score", new CheckoutFlow$5(activity, emailAddress, captchaShowing, paymentMethodObj, cafRequestObject, handler));

	}

	public static void submitNephosOrder(CartListCallback handler) {
		NephosApi nephosApi = Access.getInstance().getNephosApi();
		// The current cart's order is submitted with an empty body object.
		EmptyResponse emptyRequest = new EmptyResponse();
		nephosApi.submitOrder(CartManager.getCurrentCart().getOrderId(), emptyRequest, new CheckoutFlow$6(handler));
	}

	//Register user for NuData service
	public static void registerNuDataUser(RegisterUserCallback handler) {
		ChannelApi chapi = Access.getInstance().getChapiAPI(true);
		NuDataRegisteredUserRequestObject object = new NuDataRegisteredUserRequestObject();
		// With no cached member, the request goes out without an email or logon id.
		Member member = SessionManager.getCachedMember();
		if (member != null) {
			object.setEmail1(member.getEmailAddress());
			object.setLogonId(member.getUserName());
		}
        // This passes the same "score" argument as submitCheckoutOrder.
        chapi.nuDataRegisterUserCheckoutFlag(object, "score", new CheckoutFlow$9(handler));
	}

}
