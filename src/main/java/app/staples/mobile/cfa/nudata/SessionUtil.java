package app.staples.mobile.cfa.nudata;

import android.content.Context;
import android.content.SharedPreferences;

import com.crittercism.app.Crittercism;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * The Class to create the session id for the app session. This ID gets
 * saved in the shared preference.
 */
public final class SessionUtil {

	/**
	 * Creates a random session id.
	 * 
	 * @param context
	 *            the context for shared preference access.
	 */

	public static String saveSessionId(Context context) {
		// The random part is 10 to 999999999 (2 to 9 digits), followed by the millisecond clock.
		// For example, 12345 becomes "12345" plus the millis digits. Because the prefix length
		// varies, the ID cannot be split back into its parts.
		SecureRandom generator = new SecureRandom();
		int int1 = generator.nextInt(999999990) + 10;
		long millisSeconds = System.currentTimeMillis();

		String seesionID = String.valueOf(int1) + millisSeconds;

		SharedPreferences dataPrefs = context.getSharedPreferences(
				"com.talterel.mobile.cfa", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPrefs.edit();
		edit.putString("nuDataSessionIdPref", seesionID);
		// apply writes asynchronously; the ID is returned without waiting for the disk write.
		edit.apply();
		// add time stamp
		long timeStamp = System.currentTimeMillis();

		// The timestamp comes from a second clock read, so it can be later than the time embedded
		// in the ID.
		dataPrefs = context.getSharedPreferences("com.talterel.mobile.cfa",
				Context.MODE_PRIVATE);
		edit = dataPrefs.edit();
		edit.putLong("nuDataTimeStampPref", timeStamp);
		edit.apply();

		return seesionID;
	}

	/** Get IP address from first non-localhost. */
	public static String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// The first non-loopback IPv4 address in interface enumeration order wins;
					// IPv6 addresses are skipped.
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toUpperCase();
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and falls through to the empty string, the same result as
			// finding no address.
			Crittercism.logHandledException(e);
		}
		return "";
	}
}
