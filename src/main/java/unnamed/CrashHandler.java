/*
 * Acts as the process-wide default uncaught-exception handler. init remembers the previous default
 * handler and installs this one. Each crash is logged with the thread name, the package and the
 * stack trace, then passed on.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Uncaught-exception handler of the app. It records the crash in the log, then hands the exception
 * on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// The earlier handler is kept so its own handling, such as ending the process, still
		// happens after the crash is logged.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Reads context, so init must have run first.
		LogUtil.error(TAG, "uncaught exception in " + thread.getName() + " of "
				+ context.getPackageName() + "\n" + Log.getStackTraceString(ex));
		// With no earlier handler, the exception is only logged.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
