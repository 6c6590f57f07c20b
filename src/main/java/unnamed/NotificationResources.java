/*
 * Resolves, by resource name, the view ids inside the download notification layout through the
 * context's ResourceLookup instance; each getter repeats the lookup and caches nothing here.
 */
package unnamed;

import android.content.Context;

public class NotificationResources {

	public static int getProgressTextId(Context context) {
		return ResourceLookup.getInstance(context).getId("umeng_common_progress_text");
	}

	public static int getIconViewId(Context context) {
		return ResourceLookup.getInstance(context).getId("umeng_common_icon_view");
	}

	public static int getProgressBarId(Context context) {
		return ResourceLookup.getInstance(context).getId("umeng_common_progress_bar");
	}

	public static int getTitleId(Context context) {
		return ResourceLookup.getInstance(context).getId("umeng_common_title");
	}

	/**
	 * The continue and cancel ids belong to the rich form of the notification.
	 */
	public static int getRichContinueId(Context context) {
		return ResourceLookup.getInstance(context).getId(
				"umeng_common_rich_notification_continue");
	}

	public static int getRichCancelId(Context context) {
		return ResourceLookup.getInstance(context).getId(
				"umeng_common_rich_notification_cancel");
	}
}
