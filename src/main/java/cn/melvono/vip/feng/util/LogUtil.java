/*
 * Thin wrappers over android.util.Log. error logs the throwable's string as the message and passes
 * the throwable on for its stack trace.
 */
package cn.melvono.vip.feng.util;

import android.util.Log;

/**
 * Log helper of the offer wall. Null messages are logged as the text "null".
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e), e);
	}
}
