package com.renvazo.helper;

/**
 * The catalog's logging facade: hands each line on to android.util.Log.
 */
public class Log {

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}

	public static int i(String tag, String msg) {
		return android.util.Log.i(tag, msg);
	}

	public static int v(String tag, String msg) {
		return android.util.Log.v(tag, msg);
	}
}
