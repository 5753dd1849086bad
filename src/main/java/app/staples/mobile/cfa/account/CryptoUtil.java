/*
 * Encrypts and decrypts strings with AES in GCM mode under a key derived from a caller-supplied
 * string. encrypt draws a random 16-byte IV and returns Base64 of the IV followed by the
 * ciphertext; decrypt splits that same layout apart again, so the two work as a pair with the same
 * key string. Both get their cipher from createCipher, which builds the key through createKey, and
 * each failure is logged and turned into a null result rather than an exception.
 */
package app.staples.mobile.cfa.account;

import android.util.Base64;

import com.crittercism.app.Crittercism;

import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	private static final String TAG = CryptoUtil.class.getSimpleName();

	public static String encrypt(String plainText, String key) {
		// A new random IV on every call means the same text and key give different output each
		// time.
		final byte[] IV = new byte[16];
		SecureRandom r = new SecureRandom();
		r.nextBytes(IV);
		IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);
		String encodedString = null;
		try {

			Cipher mCipher;
			mCipher = createCipher(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
			byte[] text = mCipher.doFinal(plainText.getBytes("UTF-8"));
			byte[] message = new byte[16 + text.length];
			System.arraycopy(IV, 0, message, 0, 16);
			System.arraycopy(text, 0, message, 16, text.length);
			encodedString = Base64.encodeToString(message, Base64.NO_WRAP);
		} catch (Exception e) {
			e.getMessage();
			Crittercism.logHandledException(e);
		}
		return encodedString;
	}

	public static String decrypt(String encodedString, String key) {
		String decodedString = null;
		try {
			byte[] message = Base64.decode(encodedString, Base64.NO_WRAP);
			byte[] IV = new byte[16];
			System.arraycopy(message, 0, IV, 0, 16);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);
			// Decoded input shorter than 16 bytes makes this length negative and throws, which the
			// catch turns into a null result.
			byte[] text = new byte[message.length - 16];
			System.arraycopy(message, 16, text, 0, message.length - 16);
			Cipher mCipher;
			mCipher = createCipher(Cipher.DECRYPT_MODE, key, ivParameterSpec);
			byte[] decoded = mCipher.doFinal(text);
			// Decoding uses the platform default charset, while encrypt encodes its input as
			// UTF-8.
			decodedString = new String(decoded);
		} catch (Exception e) {
			e.getMessage();
			Crittercism.logHandledException(e);
		}
		return decodedString;
	}

	private static Cipher createCipher(int cipherMode, String key,
			IvParameterSpec ivParameterSpec) {
		Cipher cipher = null;
		try {
			// If lookup or init fails, null is returned, and the caller's doFinal then throws
			// inside its own catch, giving null.
			cipher = Cipher.getInstance("AES/GCM/NOPADDING");
			cipher.init(cipherMode, createKey(key), ivParameterSpec);

		} catch (Exception e) {
			e.getMessage();
			Crittercism.logHandledException(e);
		}
		return cipher;

	}

	/*
	 * Add a prefix to the input key and hash it to make it AES key length(128)
	 */
	private static Key createKey(String key) {
		byte[] keyEnc = null;
		SecretKeySpec secretKey = null;
		String saltedKey = "SALT_PLACEHOLDER" + key;
		try {
			keyEnc = saltedKey.getBytes("UTF-8");
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			keyEnc = sha.digest(keyEnc);
			// SHA-1 yields 20 bytes; keeping the first 16 gives an AES-128 key.
			keyEnc = Arrays.copyOf(keyEnc, 16);
			secretKey = new SecretKeySpec(keyEnc, "AES");

		} catch (Exception e) {
			e.getMessage();
			Crittercism.logHandledException(e);
		}
		return secretKey;
	}

}
