/*
 * Each event call only logs the event id and the caller's class name.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics agent's event call, which the tree does not hold: it only records the
 * call in the log.
 */
public class EventStats {
	public static void onEvent(Context context, String eventId) {
		Log.i("EventStats", "onEvent " + eventId + " from " + context.getClass().getSimpleName());
	}
}
