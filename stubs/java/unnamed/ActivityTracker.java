/*
 * Each session call only logs the activity's simple class name.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics agent's session calls, which the tree does not hold: it only records
 * each call in the log.
 */
public class ActivityTracker {
	public static void onResume(Activity activity) {
		Log.i("ActivityTracker", "onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i("ActivityTracker", "onPause " + activity.getClass().getSimpleName());
	}
}
