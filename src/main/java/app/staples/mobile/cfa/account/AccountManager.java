/*
 * Keeps the sign-in state for two backends, chosen at runtime by Access.isNephos(). The Channel
 * path uses wc and trusted tokens, and the Nephos path adds access and refresh tokens. Public
 * methods cache the typed credentials in static fields, start an asynchronous request and leave
 * token storage and profile loading to a callback object from this package. Token writes go to the
 * Access singleton first and, when durable, to the private preferences file, where the password is
 * written only in encrypted form. Registered LoginActionListener objects hear when a session
 * starts or ends.
 */
package app.staples.mobile.cfa.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.login.RegisteredUserLogin;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.CreateUser;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.List;
import java.util.Vector;

public class AccountManager {

	static final String TAG = AccountManager.class.getSimpleName();
    
    /**
     * Credentials of the current or last typed sign-in, shared by the whole process.
     * restoreSession refills them from preferences and clearSession nulls them. The callbacks read
     * them to sign in again or to log in after registration.
     */
    public static String cachedUsername;
    public static String cachedPassword;
	/**
	 * Copies of the latest trusted and wc tokens. setTokenFields writes both only when both are
	 * non-null, and restoreSession also assigns trustedToken directly, possibly to null.
	 */
	public static String trustedToken;
	public static String wcToken;
	/**
	 * Set by the success callbacks from the token reply's user id or from getSub().
	 */
	public static String userId;
    
    /**
     * Supplies the preferences file, resources and progress indicator to this class and to the
     * callbacks that hold the manager.
     */
    MainActivity activity;
    ChannelApi channelApi;
	NephosApi nephosApi;
    
	/**
	 * Static, so listeners registered through any instance are notified by every instance. Vector
	 * makes each single add and remove call synchronized.
	 */
	private static List<LoginActionListener> listeners = new Vector<>();
	
	/**
	 * Fetches both API clients once. signIn and several callbacks fetch channelApi again if it is
	 * null.
	 */
	public AccountManager(MainActivity activity) {
        this.activity = activity;
        this.channelApi = Access.getInstance().getChapiAPI(true);
        this.nephosApi = Access.getInstance().getNephosApi();
    }
	
	/**
	 * A listener that is already present is ignored, so adding it twice still gives one
	 * notification per event.
	 */
	public static void addListener(LoginActionListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}
	
	public static void removeListener(LoginActionListener listener) {
		if (listeners.contains(listener)) listeners.remove(listener);
	}
	
	/**
	 * true calls onSignInStart and false calls onSignInEnd on each listener, in registration
	 * order. The callbacks pass true once a registered or guest session is set up, and signOut
	 * passes false.
	 */
	static void notifyListeners(boolean signedIn) {
		if (null != listeners) {
			for (LoginActionListener l : listeners) {
                if (signedIn) {
                    l.onSignInStart();
                } else {
                    l.onSignInEnd();
                }
			}
		}
	}
	
	public static boolean isLoggedIn() {

		return Access.getInstance().isLoggedIn();
	}
	
	public static boolean isGuestLogin(){
		
		return Access.getInstance().isGuestLogin();
	}
	public static String getCachedUsername() {
		return cachedUsername;
	}
	
	public static String getCachedPassword() {
		return cachedPassword;
	}
	
	/**
	 * Entry point that restores the saved session, then either resets to a guest state or asks the
	 * Channel API for the member profile. callback must be non-null, because the invalid-session
	 * branch calls it without a check.
	 */
	public final void loadMemberProfile(CardUpdateListener callback) {

		//First try and retrieve a valid session from local storage
        boolean validSession = restoreSession();
        // Read after restoreSession, which loads the stored username and decrypted password, so it
        // tells whether this launch holds registered credentials. MemberProfileCallback uses it to
        // decide whether to sign in again after an authentication error.
        boolean registeredLogin = hasCachedCredentials();

        if (!validSession) {
            clearSession( false);
            // A null member with a null error tells the caller there is no registered session.
            callback.onCardUpdated(null, null);
        } else {
        	Access.getInstance().getChapiAPI(true).getMemberProfile(new MemberProfileCallback(this, registeredLogin, callback));
		}
	}
	
	/**
	 * Drops the cached credentials and the customer and rewards ids. It then either keeps an
	 * existing guest session or resets the in-memory tokens and, on Nephos, requests a new guest
	 * login. With userInitiated false, listeners get onSignInStart and the tracker gets GUEST:
	 * here for a kept guest session, or later in GuestLoginCallback for a new one.
	 */
	final void clearSession(boolean userInitiated) {
        //clear credentials from cache
		cachedUsername = null;
		cachedPassword = null;
		Access.getInstance().setCachedUsernamePassword(null, null);

        Access.getInstance().setDirectCustomerNumber(null);
        Access.getInstance().setRewardsId(null);

		// Evaluated after the credentials are nulled, so hasCachedCredentials() below is always
		// false here. A logged-in guest session therefore always takes the early return.
		boolean guestSession = Access.getInstance().isGuestLogin() && Access.getInstance().isLoggedIn();
		if (guestSession && !hasCachedCredentials()) {

			if (!userInitiated) {
				notifyListeners(true);
				Tracker.getInstance().setUserType(Tracker.UserType.GUEST);
			}
			return;
		}

		//clear saved preferences
		clearTokens(false);
		// The clearTokens(false) call above resets only the tokens held by Access and leaves the
		// preferences file as it is. On Nephos a fresh guest token set is then requested, and
		// GuestLoginCallback stores it durably.
		if (Access.getInstance().isNephos()){
			nephosApi.guestLogin(new GuestLoginCallback(this, userInitiated));

		}
	}

	/**
	 * Caches the credentials here and in Access before the request. The response callbacks, the
	 * fallback login and storeChannelTokens all reuse these values. channelApi is fetched again if
	 * it is null.
	 */
	public final void signIn(String username, String password, final CardUpdateListener callback) {
		
		cachedUsername = username;
		cachedPassword = password;
        Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
		
		RegisteredUserLogin user = new RegisteredUserLogin(username, password);
		
		if (channelApi == null)
			channelApi = Access.getInstance().getChapiAPI(true);
		channelApi.registeredUserLogin(user, new ChannelSignInCallback(this,callback,user));		
	}
	/**
	 * Login used around a captcha. The answer and token are attached only when answer is
	 * non-empty. The overload with the extra score argument is called, and its reply goes to
	 * ChannelSignInCaptchaCallback, which may open a captcha dialog. showNotification is passed
	 * through and controls that dialog's error label.
	 */
	public final void signInWithAnswer(String username, String password, String answer, String token, boolean showNotification, final CardUpdateListener callback) {
		cachedUsername = username;
		cachedPassword = password;
		Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
		
		RegisteredUserLogin user = new RegisteredUserLogin(username, password);
		if(!TextUtils.isEmpty(answer)){
		    user.setAnswer(answer);
		    user.setToken(token);
		}
	
	    if (channelApi == null)
	        channelApi = Access.getInstance().getChapiAPI(true);
	    channelApi.registeredUserLogin(user, "score", new ChannelSignInCaptchaCallback(this,showNotification,callback,user));

	}
	public static void setUsername(String username){
		cachedUsername=username;
	}
	
	/**
	 * Nephos sign-in through the refresh API client, sending the context id held by Access.
	 * NephosSignInCallback stores the token set and goes on to the payment sync.
	 */
	public final void signInNephos(String username, String password, final CardUpdateListener callback) {
		cachedUsername = username;
		cachedPassword = password;
		Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
						
		String contextId = Access.getInstance().getContextId();
		// The Nephos login model has the same simple name as the imported Channel one, hence the
		// fully qualified type.
		com.talterel.mobile.common.access.nephos.model.login.RegisteredUserLogin nephosLogin = new com.talterel.mobile.common.access.nephos.model.login.RegisteredUserLogin(username, password);
		Access.getInstance().getNephosRefreshApi(false).registeredUserLogin(contextId, nephosLogin, new NephosSignInCallback(this, callback));
	}
	
	/**
	 * Caches the credentials only in the static fields, and CreateAccountCallback copies them into
	 * Access before logging in. answer and login are carried along for the rewards step that
	 * follows the later payment sync.
	 */
	public final void createAccount(CreateUser user, CreateUserLogin login, String answer, CardUpdateListener callback) {
		cachedUsername = user.getUsername();
		cachedPassword = user.getPassword();
		nephosApi.createAccount(user, Access.getInstance().getZipCode(), new CreateAccountCallback(this, answer, login, callback));
	}
	
	/**
	 * Caches the credentials only in the static fields. Outside a guest login, the Access tokens
	 * are reset in memory first and the preferences are left untouched. ChannelRegisterCallback
	 * stores the new tokens.
	 */
	public final void registerUser(CreateUserLogin createUserLogin, CardUpdateListener callback) {

		cachedUsername = createUserLogin.getEmail1();
		cachedPassword = createUserLogin.getLogonPassword();
		
		if(!Access.getInstance().isGuestLogin()){
			clearTokens(false);
		}
		channelApi.registerUser(createUserLogin, new ChannelRegisterCallback(this,callback));
	}
	/**
	 * Same as registerUser, but it also copies the credentials into Access and attaches a
	 * non-empty captcha answer and token to the login. It uses the score overload, whose reply
	 * goes to ChannelRegisterCaptchaCallback.
	 */
	public final void registerUserWithAnswer(CreateUserLogin createUserLogin, String answer, String token, boolean showNotification, CardUpdateListener callback) {

		cachedUsername = createUserLogin.getEmail1();
		cachedPassword = createUserLogin.getLogonPassword();
		
		Access.getInstance().setCachedUsernamePassword(createUserLogin.getEmail1(), createUserLogin.getLogonPassword());

		if(!TextUtils.isEmpty(answer)){
			createUserLogin.setAnswer(answer);
			createUserLogin.setToken(token);
		}
		
		if(!Access.getInstance().isGuestLogin()){
			clearTokens(false);
		}
		channelApi.registerUser(createUserLogin, "score", new ChannelRegisterCaptchaCallback(this,createUserLogin,showNotification,callback));
	}
	
	//Checks that the cached credentials match the ones saved for fingerprint sign-in
	public final boolean matchesFingerprintCredentials() {
        // Any exception is reported to the crash reporter and the method returns false. A null
        // cached username is one such case. A stored username that differs from the cached one
        // also gives false without decrypting.
        try {
            SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
            String userName = settings.getString("fingerprint_username", null);
            String encryptedPassword = settings.getString("fingerprint_password_encrypted", null);

            if (cachedUsername.equals(userName)) {
                // Decrypts with the same getDeviceKey string that saveFingerprintCredentials
                // encrypted with.
                String password = CryptoUtil.decrypt(encryptedPassword, getDeviceKey());
                return  cachedPassword.equals(password);
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }

        return false;
    }

    /**
     * Writes the cached credentials under separate fingerprint keys, which storeChannelTokens and
     * storeNephosTokens never touch. clearPreferences is the method here that removes them.
     */
    public final void saveFingerprintCredentials() {
        SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("fingerprint_username", cachedUsername);
        String encryptedPassword = CryptoUtil.encrypt(cachedPassword, getDeviceKey());
        editor.putString("fingerprint_password_encrypted", encryptedPassword);
        editor.apply();
    }

    /**
     * Starts the remote sign-out for the active backend. Without waiting for the reply, it wipes
     * the tokens in Access and preferences and the SessionManager data, then sends onSignInEnd to
     * listeners. The sign-out callbacks later run clearSession.
     */
    public final void signOut() {
		if (Access.getInstance().isNephos()){
            nephosApi.registeredUserSignOut(new NephosSignOutCallback(this));
        } else {
            channelApi.registeredUserSignOut(new ChannelSignOutCallback(this));
        }
		
		// With null tokens, storeChannelTokens removes the stored wc pair and the credentials.
		// setTokenFields is skipped.
		setTokens(null, null, null, null, null, true);
		// accessToken is null, so this takes the removal branch of storeNephosTokens. That branch
		// drops every Nephos key and, outside a guest login, writes null wc values, which the
		// preferences editor treats as removal.
		storeNephosTokens(null, null, null, null, null, null, null, null, null, null, true, true,null);
        SessionManager.clearSession();
		SessionManager.clearFavoriteLists();
		notifyListeners(false);
	}
	
	/**
	 * Resets both token sets in Access. durable true also removes the matching preference keys;
	 * false leaves the preferences file as it is, so the stored session can still be restored on a
	 * later launch.
	 */
	final void clearTokens(boolean durable) {
		storeChannelTokens(null, null, null, null, null, false, durable);
		storeNephosTokens(null, null, null, null, null, null, null, null, null, null, false, durable,null);
	}
	
	/**
	 * Channel token store that always persists. The pair is copied into the static fields only
	 * when both tokens are non-null.
	 */
	final void setTokens(String wcToken, String trustedToken, String smData, String smToken, String userId, boolean is2310) {
		storeChannelTokens(wcToken, trustedToken, smData, smToken, userId, is2310, true);
		if (trustedToken != null && wcToken != null){
			setTokenFields(trustedToken, wcToken);
		}
	}
	
	private static void setTokenFields(String trustedToken, String wcToken){
		AccountManager.trustedToken = trustedToken;
		AccountManager.wcToken = wcToken;
	}
	
	/**
	 * Pushes the whole Nephos set into Access, then, when durable, writes or removes preference
	 * keys depending on whether accessToken is empty. The wc token trio is skipped in both
	 * branches while Access reports a guest login, so a guest token set does not overwrite stored
	 * wc tokens.
	 */
	final void storeNephosTokens(String wcToken, String trustedToken, String accessToken, String accessTokenExpiry, String refreshToken, String refreshTokenExpiry, String refreshTokenIssuedAt, String refreshTokenStatus,
			String userId, String tenant, boolean is2310, boolean durable,String contextId) {
		Access.getInstance().setNephosTokens(wcToken, trustedToken, accessToken, accessTokenExpiry, refreshToken, refreshTokenExpiry, refreshTokenIssuedAt, refreshTokenStatus, userId, is2310,contextId);
		if (!durable) return;
		String username = cachedUsername;
		String password = cachedPassword;
        // Guest status comes from Access, not from the is2310 argument.
        boolean is2310Access = Access.getInstance().isGuestLogin();
        try {
            SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Example: when GuestLoginCallback stores a non-empty access token after clearSession
            // has nulled the credentials, the Nephos fields, tenant and contextId are written and
            // the stored username and password are removed.
            if (!TextUtils.isEmpty(accessToken)) {
                if (!is2310Access) {
                    editor.putString("wcToken", wcToken);
                    editor.putString("wcTrustedToken", trustedToken);
                    editor.putString("userId", userId);
                }
                editor.putString("accessToken", accessToken);
                editor.putString("accessTokenExpiry", accessTokenExpiry);
                editor.putString("refreshToken", refreshToken);
                editor.putString("refreshTokenExpiry", refreshTokenExpiry);
                editor.putString("refreshTokenIssuedAt", refreshTokenIssuedAt);
                editor.putString("refreshTokenStatus", refreshTokenStatus);
                editor.putString("tenant", tenant);
                editor.putString("contextId",contextId);

                // Credentials are kept only when both are non-empty and MainActivity.isRooted is
                // false. Otherwise any earlier stored pair is removed, so a later launch restores
                // no credentials and restoreSession returns false.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || MainActivity.isRooted) {
                    editor.remove("username");
                    editor.remove("encryptedPassword");
                } else {
                    editor.putString("username", username);
                    String encryptedPassword = CryptoUtil.encrypt(password, getDeviceKey());
                    editor.putString("encryptedPassword", encryptedPassword);
                }
            } else {
                // No access token: the credentials and every Nephos key are removed. The null wc
                // values put here act as removals, because the editor treats a null string as
                // remove.
                if (!is2310Access) {
                    editor.putString("wcToken", wcToken);
                    editor.putString("wcTrustedToken", trustedToken);
                    editor.putString("userId", userId);
                }
                editor.remove("username");
                editor.remove("encryptedPassword");
                editor.remove("accessToken");
                editor.remove("accessTokenExpiry");
                editor.remove("refreshToken");
                editor.remove("refreshTokenExpiry");
                editor.remove("refreshTokenIssuedAt");
                editor.remove("refreshTokenStatus");
                editor.remove("tenant");
                editor.remove("contextId");
            }
            editor.apply();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
	
	/**
	 * Same pattern for Channel tokens: Access first, then the preferences when durable. A stored
	 * session needs both the wc token and the trusted token. If either is empty, the wc pair and
	 * the credentials are removed, while the userId, smToken and smData keys keep their old
	 * values.
	 */
	private void storeChannelTokens(String wcToken, String trustedToken, String smData, String smToken, String userId, boolean is2310, boolean durable) {
		Access.getInstance().setTokens(wcToken, trustedToken, smData, smToken, userId, is2310);
		if (!durable) return;
		String username = cachedUsername;
		String password = cachedPassword;
        try {
            SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (!TextUtils.isEmpty(wcToken) && !TextUtils.isEmpty(trustedToken)) {
                editor.putString("wcToken", wcToken);
                editor.putString("wcTrustedToken", trustedToken);
                editor.putString("userId", userId);

                // Optional values. An empty one removes the older stored value, so a new session
                // never carries a previous session's sm data.
                if (!TextUtils.isEmpty(smToken)) {
                    editor.putString("smToken", smToken);
                } else {
                    editor.remove("smToken");
                }
                
                if (!TextUtils.isEmpty(smData)) {
                    editor.putString("smData", smData);
                } else {
                    editor.remove("smData");
                }

                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || MainActivity.isRooted) {
                    editor.remove("username");
                    editor.remove("encryptedPassword");
                } else {
                    editor.putString("username", username);

                    String encryptedPassword = CryptoUtil.encrypt(password, getDeviceKey());
                    editor.putString("encryptedPassword", encryptedPassword);
                }
            } else {
                editor.remove("wcToken");
                editor.remove("wcTrustedToken");
                editor.remove("username");
                editor.remove("encryptedPassword");
            }
            editor.apply();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
	
	/**
	 * Rebuilds the in-memory session from preferences and reports whether it can be used. A
	 * missing key leaves that value null. Both store calls pass durable false, so the values reach
	 * Access without the file being rewritten. Nephos needs credentials plus access and refresh
	 * tokens; Channel needs credentials plus wc and trusted tokens. Example: on Channel, with a
	 * stored username, password and wc token but no trusted token, the result is false.
	 */
	private boolean restoreSession() {

		String encryptedPassword = null, wcToken = null, trustedToken = null,
			   userId = null, accessToken = null, accessTokenExpiry = null, refreshToken = null, refreshTokenExpiry = null,
			   refreshTokenIssuedAt = null, refreshTokenStatus = null, tenant = null, contextId=null;
        try {
            SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
            // The current cachedUsername is the default, so a name set earlier in this process,
            // for instance by setUsername, survives when none is stored.
            cachedUsername = settings.getString("username", cachedUsername);
            encryptedPassword = settings.getString("encryptedPassword", null);

            // Decrypts only when both a username and an encrypted password exist; otherwise
            // cachedPassword keeps its current value.
            if (null != cachedUsername && null != encryptedPassword) {
                cachedUsername = cachedUsername.trim();
                cachedPassword = CryptoUtil.decrypt(encryptedPassword.trim(), getDeviceKey());
            	Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
            }
            
            wcToken = settings.getString("wcToken", null);
            trustedToken = settings.getString("wcTrustedToken", null);
            userId = settings.getString("userId", null);
            accessToken = settings.getString("accessToken", null);
            accessTokenExpiry = settings.getString("accessTokenExpiry", null);
            refreshToken = settings.getString("refreshToken", null);
            refreshTokenExpiry = settings.getString("refreshTokenExpiry", null);
            refreshTokenIssuedAt = settings.getString("refreshTokenIssuedAt", null);
            refreshTokenStatus = settings.getString("refreshTokenStatus", null);
            tenant = settings.getString("tenant", null);
            contextId = settings.getString("contextId", null);

            AccountManager.trustedToken = trustedToken;
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }

        // is2310 is true exactly when no credentials were restored.
        storeChannelTokens(wcToken, trustedToken, null, null, userId, !hasCachedCredentials(), false);
        storeNephosTokens(wcToken, trustedToken, accessToken, accessTokenExpiry, refreshToken, refreshTokenExpiry, refreshTokenIssuedAt, refreshTokenStatus, userId, tenant, !hasCachedCredentials(), false, contextId);
        if (trustedToken != null){
        	setTokenFields(trustedToken, wcToken);
		}
		
        return Access.getInstance().isNephos() ? hasCachedCredentials() && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) :
        										 hasCachedCredentials() && !TextUtils.isEmpty(wcToken) && !TextUtils.isEmpty(trustedToken);
	}
	
	/**
	 * True only for a stored Channel-style session: credentials present, no Nephos access or
	 * refresh token, and both wc tokens present. Like restoreSession, it also loads the stored
	 * username and decrypted password into the cached fields and Access as a side effect.
	 */
	public final boolean isFingerprintEligible() {
		String encryptedPassword = null, wcToken = null, trustedToken = null, accessToken = null,
				refreshToken = null;
        try {
            SharedPreferences settings = activity.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
            cachedUsername = settings.getString("username", cachedUsername);
            encryptedPassword = settings.getString("encryptedPassword", null);

            if (null != cachedUsername && null != encryptedPassword) {
                cachedUsername = cachedUsername.trim();
                cachedPassword = CryptoUtil.decrypt(encryptedPassword.trim(), getDeviceKey());
            	Access.getInstance().setCachedUsernamePassword(cachedUsername, cachedPassword);
            }
            
            wcToken = settings.getString("wcToken", null);
            trustedToken = settings.getString("wcTrustedToken", null);
            accessToken = settings.getString("accessToken", null);
            refreshToken = settings.getString("refreshToken", null);

        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }

        return hasCachedCredentials() && TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(refreshToken) &&
        		!TextUtils.isEmpty(wcToken) && !TextUtils.isEmpty(trustedToken);
	}
	
	private static boolean hasCachedCredentials() {
		return !TextUtils.isEmpty(cachedUsername) && !TextUtils.isEmpty(cachedPassword);
	}
	
	/**
	 * Key string built from device build properties and the package name. Every encrypt and
	 * decrypt call in this class uses it.
	 */
	private String getDeviceKey() {
		StringBuilder builder = new StringBuilder();
		builder.append(Build.BRAND).append(Build.DEVICE).append(Build.MODEL).append(Build.SERIAL);
		builder.append(activity.getApplication().getPackageName());
		return builder.toString();
	}
	
	/**
	 * Static, so it can run with any Context. It removes every key this class writes, plus the
	 * fingerprint pair and fingerprint_preferences, in one apply. The Access state and the static
	 * fields are not changed.
	 */
	public static void clearPreferences(Context context) {
		SharedPreferences settings = context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.remove("username");
		editor.remove("encryptedPassword");
		editor.remove("wcToken");
		editor.remove("wcTrustedToken");
		editor.remove("smToken");
		editor.remove("smData");
		editor.remove("userId");
		editor.remove("fingerprint_username");
        editor.remove("fingerprint_password_encrypted");
        editor.remove("fingerprint_preferences");
		editor.remove("accessToken");
		editor.remove("accessTokenExpiry");
		editor.remove("refreshToken");
		editor.remove("refreshTokenExpiry");
        editor.remove("refreshTokenIssuedAt");
        editor.remove("refreshTokenStatus");
        editor.remove("tenant");
        editor.remove("contextId");
		
		editor.apply();
	}

}
