/*
 * Stores the token from a device session reply as the Access device id. A reply that lacks the
 * session, its reply part or a non-empty getHogSessionToken() value is ignored. A failure is only
 * reported, so the previous device id stays in place.
 */
package app.staples.mobile.cfa.account;

import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.PlainMarker;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.marvin.session.MarvinSession;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DeviceSessionCallback implements Callback {
	final AccountManager manager;
	final PlainMarker fallback;
	
	public DeviceSessionCallback(AccountManager manager) {
		this.manager = manager;
		this.fallback = null;
	}

	@Override
	public void failure(RetrofitError arg) {
		Crittercism.logHandledException(arg);
	}
	@Override
    public void success(Object result, Response response) {
		MarvinSession session = (MarvinSession) result;
		if (null == session || null == session.getReply() || TextUtils.isEmpty(session.getReply().getHogSessionToken())) {
			return;
		}

		Access.getInstance().setDeviceId(session.getReply().getHogSessionToken());
	}
}
