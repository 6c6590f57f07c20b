/*
 * The run call only logs the activity's className field.
 */
package unnamed;

import android.util.Log;

import com.brivelin.tool.radiatormaster.MainActivity;

/**
 * Stand-in for the obfuscated third-party launch call that MainStartRunnable makes on the second
 * and later launches; the tree holds nothing of it, so it only records the call in the log.
 */
public class MainActivityTask {
	public static void run(MainActivity activity) {
		Log.i("MainActivityTask", "run on " + activity.className);
	}
}
