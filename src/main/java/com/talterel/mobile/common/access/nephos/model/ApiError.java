/*
 * Turns failed Retrofit calls and the error lists in service responses into ApiError objects and
 * readable text. getApiError takes the first structured error from a BaseResponse body, falls back
 * to the body's error string or the RetrofitError message, then adds the HTTP status and cause.
 * formatFullMessage rewrites the message through cleanupException, cleanUp and fixCapitalization,
 * then joins key, message, code and parameters on separate lines. getApiSuccessError applies only
 * cleanUp to the first error of a normal response.
 */
package com.talterel.mobile.common.access.nephos.model;

import android.text.Html;
import android.text.TextUtils;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiError {

	/**
	 * When errorKey is non-empty, formatFullMessage leaves out a message equal to this text, so
	 * the key is shown alone.
	 */
	private static String GENERIC_ERRMSG = "An error has occurred.  If this problem persists, contact product support.";

	/**
	 * This is both the phrase cleanupException looks for and the text it returns for host and
	 * connect failures.
	 */
	private static String CONNECTION_TIMEOUT = "Connection timed out";

	private int httpStatusCode;
	private String errorCode;
	private String errorKey;
	private String errorMessage;
	private Throwable errorCause;
	private Object items;
	private String errorParameters;

	public ApiError() {
	}

	public ApiError(String message) {
		this.errorMessage = message;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorKey() {
		return errorKey;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorParameters() {
		return errorParameters;
	}

	public Throwable getErrorCause() {
		return errorCause;
	}

	/**
	 * Codes are compared as strings, so a null errorCode simply fails those checks.
	 */
	public boolean isAuthenticationError() {
		return httpStatusCode == 401 || "1010".equals(errorCode)
				|| "1011".equals(errorCode) || "1012".equals(errorCode);
	}

	/**
	 * Any 3xx status counts here, and so does a message that mentions CertPathValidatorException.
	 */
	public boolean isRedirectionError() {
		return (httpStatusCode >= 300 && httpStatusCode <= 399)
				|| (errorMessage != null && errorMessage
						.contains("CertPathValidatorException"));
	}

	/**
	 * Skips null or blank values, starts a new line when the builder already has text, and writes
	 * the label exactly as given, so "Code: " keeps its space and "Params:" has none.
	 */
	private void appendField(StringBuilder builder, String label, String v) {
		if (v != null) {
			v = v.trim();
			if (!v.isEmpty()) {
				if (builder.length() > 0) {
					builder.append("\n");
				}
				if (label != null) {
					builder.append(label);
				}
				builder.append(v);
			}
		}
	}

	public String formatFullMessage() {
		StringBuilder builder = new StringBuilder();
		// This overwrites the errorMessage field, so getErrorMessage later returns the rewritten
		// text.
		if (errorCause != null && (errorCause instanceof Exception)) {
			errorMessage = cleanupException(errorMessage, errorCause);
		}

		boolean didExceptionMsg = (errorKey != null && errorKey
				.contains("exception is occurred"));

		if (!didExceptionMsg) {
			appendField(builder, null, cleanUp(errorKey));
		}

		// Example: key "Bad zip" with a message equal to GENERIC_ERRMSG prints only "Bad zip"; an
		// empty key, the exception phrase or any other message also prints the message.
		if (TextUtils.isEmpty(errorKey)
				|| didExceptionMsg
				|| !GENERIC_ERRMSG.equals(errorMessage)) {
			appendField(builder, null, cleanUp(errorMessage));
		}
		appendField(builder, "Code: ", errorCode);
		appendField(builder, "Params:", errorParameters);
		return builder.toString();
	}

	/**
	 * Clean to produce user-friendly message
	 * 
	 * @param value
	 */
	private static String cleanUp(String value) {
		// If the text splits into exactly two parts around the marker, only the part after it is
		// kept, cut before its last quote, and each line is reduced to the text after its last
		// "::". Example: `Error Fields and Values: zip::Zip is invalid"` yields "Zip is invalid".
		if (value != null) {
			// remove HTML
			value = Html.fromHtml(value).toString();
			value = value.replaceAll("/n", "\n");

			final String FRAG = "Error Fields and Values:";
			String[] pieces = value.split(FRAG);
			if (pieces.length == 2) {
				value = pieces[1].trim();
				// drop everything from the last quote on
				int ndx = value.lastIndexOf("\"");
				if (ndx > 0) {
					value = value.substring(0, ndx).trim();
				}
				StringBuilder builder = new StringBuilder();
				String[] array = value.split("\n");
				for (String line : array) {
					if (!line.endsWith("::")) {
						String[] cc = line.split("::");
						line = cc[cc.length - 1].trim();
						if (!TextUtils.isEmpty(line)) {
							if (builder.length() > 0) {
								builder.append("\n\n");
							}
							// don't add dups
							if (!builder.toString().contains(line)) {
								builder.append(line);
							}
						}
					}
				}
				value = builder.toString();
			}
		}
		// Return the values with proper capitalization
		return fixCapitalization(value);
	}

	/**
	 * Clean up value if Exception retrofit error
	 * 
	 * @param defVal
	 * @param ex
	 */
	private String cleanupException(String defVal, Throwable ex) {
		// A SocketException is cut down to the timeout phrase alone. An UnknownHostException, or
		// any message containing "failed to connect", is replaced by that phrase. Any other input
		// comes back unchanged.
		if (ex instanceof SocketException && defVal != null
				&& defVal.contains(CONNECTION_TIMEOUT)) {
			int sx = defVal.indexOf(CONNECTION_TIMEOUT);
			defVal = defVal.substring(sx, sx + CONNECTION_TIMEOUT.length());
		} else if (ex instanceof UnknownHostException
				|| (defVal != null && defVal.contains("failed to connect"))) {
			defVal = CONNECTION_TIMEOUT;
		}
		return defVal;
	}

	/**
	 * Insert a space after a period directly followed by a lowercase letter
	 * and capitalize that letter
	 * 
	 * @param line
	 */
	public static String fixCapitalization(String line) {
		// Example: "Saved.please retry" becomes "Saved. Please retry"; only a to z after a period
		// triggers this, and i++ skips the letter already written.
		if (line == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);
			if (i == line.length() - 1) {
				sb.append(ch);
			} else {
				char ch2 = line.charAt(i + 1);
				if (ch == '.' && (ch2 >= 'a' && ch2 <= 'z')) {
					sb.append(ch).append(" ").append(Character.toUpperCase(ch2));
					i++;
				} else {
					sb.append(ch);
				}
			}
		}
		return sb.toString();
	}

	public static String getApiSuccessError(BaseResponse response) {
		String rc = null;
		// Just get the FIRST ApiError and format a user-friendly message
		List<? extends ApiError> errors = response.getErrors();
		// The message is preferred over the key; returns null when the list is null or empty.
		if (errors != null && errors.size() > 0) {
			ApiError ae = errors.get(0);
			String msg = ae.getErrorMessage() != null ? ae.getErrorMessage()
					: ae.getErrorKey();
			rc = ApiError.cleanUp(msg);
		}
		return rc;
	}

	/**
	 * Get a structured error object from a retrofit error
	 * 
	 * @param error
	 */
	public static ApiError getApiError(RetrofitError error) {
		ApiError apiError = null;

		Response response = error.getResponse();
		// With no response the body is not read and httpStatusCode stays 0.
		if (response != null) {
			try {
				Object body = error.getBody();
				if (body instanceof BaseResponse) {
					BaseResponse br = (BaseResponse) body;
					List<? extends ApiError> errors = br.getErrors();
					if (errors != null && errors.size() > 0) {
						// The list element itself is returned, and its status and cause are
						// overwritten below.
						apiError = errors.get(0);
					} else if (!TextUtils.isEmpty(br.getError())) {
						apiError = new ApiError(br.getError());
					}
				}
			} catch (Exception ex) {
				// body could not be read
				apiError = new ApiError(ex.toString());
			}
		}

		// This fallback means the method never returns null.
		if (apiError == null) {
			apiError = new ApiError(error.getMessage());
		}

		if (response != null) {
			apiError.httpStatusCode = response.getStatus();
		}
		apiError.errorCause = error.getCause();

		return apiError;
	}

	public static String getErrorMessage(RetrofitError retrofitError) {
		ApiError ae = getApiError(retrofitError);
		return ae.formatFullMessage();
	}
}
