/*
 * Turns an API error response into a string resource ID, or into the localized text through the
 * VisaActivity context. A static table filled once at class load holds keys of the form
 * action_code or a bare code. lookupErrorStringId reads the request's action and the server's
 * code, then tries the paired key, then the bare code, then the generic message. Both public
 * methods go through that single lookup.
 */
package com.pelvinex.checkout.vco.utils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ResponseStatus;
import com.pelvinex.checkout.vco.response.ErrorResponse;
import com.pelvinex.internal.ApiResponse;

import java.util.HashMap;

public final class ErrorMessages {

	/**
	 * These fields are public and not final. The table keys are built from their values at class
	 * load, so reassigning one later does not rekey the existing entries.
	 */
	public static String verifyOtpAction = "VERIFY_OTP";
	public static String createAccountAction = "CREATE_ACCOUNT";
	public static String loginAction = "LOGIN";
	public static String generateOtpAction = "GENERATE_OTP";
	public static String addCardAction = "ADD_CARD";
	public static String addAddressAction = "ADD_ADDRESS";
	public static String forgotPasswordAction = "FORGOT_PASSWORD";
	public static String lostPasswordAction = "LOST_PASSWORD";
    public static String resetPasswordAction = "RESET_PASSWORD";

	/**
	 * Three codes that share one address message; they are mapped only when paired with the
	 * ADD_ADDRESS action.
	 */
	public static String crimeaCode320 = "320";
	public static String crimeaCode321 = "321";
	public static String crimeaCode322 = "322";
	
	/**
	 * Keys have the form action + "_" + code, for example "LOGIN_VMG-00215", or the code alone for
	 * entries shared by all actions. Lookup tries the action form first, then the code alone.
	 */
	private static HashMap<String, Integer> errorCodeMap = new HashMap<String, Integer>();
	static {
		//enroll errors
		errorCodeMap.put(createAccountAction+"_VMG-00300", R.string.vco_common_error_invalidPassword);
		errorCodeMap.put(createAccountAction+"_VMG-00302", R.string.vco_common_error_usernameConflict);
		errorCodeMap.put(createAccountAction+"_VMG-00303", R.string.vco_common_error_unableToProcessRequest);
		errorCodeMap.put(createAccountAction+"_VMG-00306", R.string.vco_common_error_usernameConflict);
		errorCodeMap.put(createAccountAction+"_VMG-00297", R.string.vco_common_error_enroll_generic);
		
		//login errors
		errorCodeMap.put(loginAction+"_VMG-00215", R.string.vco_common_error_signinLoginFailed); 
		errorCodeMap.put(loginAction+"_VMG-00216", R.string.vco_common_error_signinLoginFailed);
		errorCodeMap.put(loginAction+"_VMG-00201", R.string.vco_common_error_signinLock);
		errorCodeMap.put(loginAction+"_VMG-00202", R.string.vco_common_error_signinLock);
		errorCodeMap.put(loginAction+"_VMG-00203", R.string.vco_common_error_generic);
		errorCodeMap.put(loginAction+"_VMG-00204", R.string.vco_common_error_generic);
		errorCodeMap.put(loginAction+"_VMG-00205", R.string.vco_common_error_generic);
		errorCodeMap.put(loginAction+"_VMG-00209", R.string.vco_common_error_signinChallengeLock);
		errorCodeMap.put(loginAction+"_VMG-00299", R.string.vco_common_error_generic);
		
		//forgot password errors
		errorCodeMap.put(forgotPasswordAction+"_VMG-00214", R.string.vco_otp_error_otpResetcodeNotmatch);
		// Pairs such as this one override the bare "VMG-00299" entry below, but only for this
		// action.
		errorCodeMap.put(forgotPasswordAction+"_VMG-00299", R.string.vco_otp_label_deviceLockedAdviceText);

		// RESET_PASSWORD has only this code; any other code with that action falls back to the
		// bare entries.
		errorCodeMap.put(resetPasswordAction+"_VMG-00300", R.string.vco_createPassword_error_password_must_change);

		//lost password errors
		errorCodeMap.put(lostPasswordAction+"_VMG-00214", R.string.vco_otp_error_otpResetcodeNotmatch);
		errorCodeMap.put(lostPasswordAction+"_VMG-00299", R.string.vco_otp_label_deviceLockedAdviceText);
		errorCodeMap.put(lostPasswordAction+"_VMG-00201", R.string.vco_otp_label_deviceLockedAdviceText);
		errorCodeMap.put(lostPasswordAction+"_VMG-00297", R.string.vco_forgotPassword_error_notFound);

		//addAddress errors
		errorCodeMap.put(addAddressAction+"_1015", R.string.vco_addAddress_error_invalidAddress);
		 
		errorCodeMap.put(addAddressAction+"_"+crimeaCode320, R.string.vco_error_crimea_address);
		errorCodeMap.put(addAddressAction+"_"+crimeaCode321, R.string.vco_error_crimea_address);
		errorCodeMap.put(addAddressAction+"_"+crimeaCode322, R.string.vco_error_crimea_address);
					
		//generate otp errors	
		errorCodeMap.put(generateOtpAction+"_VMG-00208", R.string.vco_stepup_alertMessage_accountLocked);
		errorCodeMap.put(generateOtpAction+"_VMG-00209", R.string.vco_stepup_alertMessage_accountLocked);
		errorCodeMap.put(generateOtpAction+"_VMG-00289", R.string.vco_common_alertMessage_rdsAccountLockedInfo);
		errorCodeMap.put(generateOtpAction+"_VMG-00297", R.string.vco_forgotPassword_error_notFound);

		//OTP errors
		errorCodeMap.put(verifyOtpAction+"_VMG-00208" , R.string.vco_stepup_alertMessage_accountLocked );
		errorCodeMap.put(verifyOtpAction+"_VMG-00209" , R.string.vco_stepup_alertMessage_accountLocked );
		errorCodeMap.put(verifyOtpAction+"_VMG-00214", R.string.vco_otp_error_otpResetcodeNotmatch);

		//add card errors
		errorCodeMap.put(addCardAction+"_1027", R.string.vco_pi_alert_errorCardAlreadyAdded);
		errorCodeMap.put(addCardAction+"_1016", R.string.vco_pi_error_unableToAdd);		
		errorCodeMap.put(addCardAction+"_1015", R.string.vco_pi_error_incorrectDetails);		
		errorCodeMap.put(addCardAction+"_10100", R.string.vco_pi_error_unableToAdd);		
		errorCodeMap.put(addCardAction+"_10200", R.string.vco_pi_error_unableToAdd);		
		errorCodeMap.put(addCardAction+"_10150", R.string.vco_pi_error_unableToAdd);		
		errorCodeMap.put(addCardAction+"_10300", R.string.vco_pi_error_unableToAdd);		
		errorCodeMap.put(addCardAction+"_10400", R.string.vco_pi_error_unableToAdd);		
		
		//common error codes
		errorCodeMap.put("VMG-00218", R.string.vco_common_error_generic);		
		errorCodeMap.put("VMG-00299", R.string.vco_common_alertMessage_rdsAccountLockedInfo);
		errorCodeMap.put("VMG-00214", R.string.vco_otp_error_otpResetcodeNotmatch);

		//Pi ERROR_CODEs
		errorCodeMap.put("10100", R.string.vco_pi_error_differentAddress);		
		errorCodeMap.put("10200", R.string.vco_pi_error_oneOrMoreDifferentCard);		
		errorCodeMap.put("10150", R.string.vco_pi_error_differentCardAndDifferentAddress);		
		errorCodeMap.put("10300", R.string.vco_pi_error_differentCard);		
		errorCodeMap.put("10400", R.string.vco_pi_alert_errorCannotAcceptDifferentCard);		
	
	}	
	
	
	public static int getErrorStringId(ApiResponse response)
	{
		return lookupErrorStringId(response);
	}
	
	public static String getErrorMessage(ApiResponse response)
	{
		// Needs a non-null activity context from VisaActivity, whose resources turn the ID into
		// text.
		return VisaActivity.getVisaActivityContext().getResources().getString(lookupErrorStringId(response));
	}
	
	/**
	 * Resolution rules: a network timeout always gives the generic message. Otherwise the code
	 * comes from ResponseStatus if present, and if not, from the first error detail's location.
	 * The code is paired with the request's action; an unmapped pair falls back to the code alone,
	 * and if that is unmapped too, to the generic message.
	 */
	private static int lookupErrorStringId(ApiResponse response) {

		// Starts at the generic message, so every path that finds no mapping returns it.
		int errorStringResId = R.string.vco_common_error_generic;
		
		if (!response.getStatus().equals(ApiResponse.ErrorType.NETWORK_TIMEOUT_ERROR)) {

			ErrorResponse error = response.getErrorResponse2();
			ResponseStatus responseStatus = response.getResponseStatus2();
			// The action comes from the request's extras under integer key 4. When it is absent,
			// the action is the empty string, which makes the paired key "_" + code; no entry has
			// such a key, so the lookup drops to the bare code.
			String action = (response.getRequest().getExtras().get(Integer.valueOf(4)) != null ) ?
					response.getRequest().getExtras().get(Integer.valueOf(4)).toString() : ""; 

			String errorLocation = null;

			// A ResponseStatus code takes precedence. Only without one is the first error detail's
			// location used as the code, and empty details leave it null.
			if (responseStatus != null) {
				errorLocation = responseStatus.getCode();
			} else if (error != null && error.getDetails() != null && error.getDetails().size() > 0) {
				errorLocation = error.getDetails().get(0).location;
			}
			
			if (errorLocation == null) {
				errorStringResId = R.string.vco_common_error_generic;
			} else {
	
				// For example, LOGIN with VMG-00215 finds "LOGIN_VMG-00215" and gives the
				// login-failed text. ADD_CARD with VMG-00218 misses its pair, uses "VMG-00218" and
				// gets the generic text. An unknown code misses both keys.
				String actionErrorMapkey = errorCodeMap.containsKey(action + "_" + errorLocation) ? action + "_" + errorLocation : errorLocation;
				// An action/code pair with no mapping falls back to the code alone, then to the
				// generic message instead of yielding null.
				errorStringResId = (errorCodeMap.get(actionErrorMapkey) == null) ? R.string.vco_common_error_generic : errorCodeMap.get(actionErrorMapkey);
			}
		}
		else
			errorStringResId = R.string.vco_common_error_generic;

		return errorStringResId;
	}
}
