/*
 * When saving the store reports an empty or null zip code, reloads the member profile with no
 * listener; otherwise does nothing.
 */
package app.staples.mobile.cfa.sku;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.SessionCallback;

final class ZipCodeCallback implements SessionCallback {
	final StoreSelectorFragment owner;
	ZipCodeCallback(final StoreSelectorFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResult(final String zip) {
		if (TextUtils.isEmpty(zip)) {
			new SessionManager().loadMemberProfile((CardUpdateListener) null);
		}
	}
}
