package unnamed;

import android.util.Log;

/**
 * Null messages are logged as the text "null", because Log rejects a null message.
 */
public class LogUtil {
	
	/**
	 * 打印普通信息
	 * 
	 * @param tag
	 *            日志标签
	 * @param msg
	 *            信息
	 */
	public static void info(String tag, String msg) {
		Log.i(tag, msg == null ? "null" : msg);
	}
	
	/**
	 * 打印错误信息
	 * 
	 * @param tag
	 *            日志标签
	 * @param msg
	 *            信息
	 */
	public static void error(String tag, String msg) {
		Log.e(tag, msg == null ? "null" : msg);
	}
}
