/*
 * Static toast helpers callable from any thread. show and showLong start a new thread running a
 * ToastTask, which posts to the main looper, where ToastShowRunnable updates or creates the single
 * shared Toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Bound to the main looper when the class loads, so posts run on the UI thread whichever
	 * thread calls in.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Shared by all calls and guarded by lock; it is created once with the first caller's context
	 * and duration.
	 */
	static Toast toast = null;
	static Object lock = new Object();

	public static void show(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	private static void showToast(Context context, String text, int duration) {
		new Thread(new ToastTask(text, context, duration)).start();
	}

	public static void showLong(Context context, String text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}
}
