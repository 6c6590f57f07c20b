/*
 * Resolves the download notification's layout resource id by name through the context's
 * ResourceLookup.
 */
package unnamed;

import android.content.Context;

public class DownloadNotificationResources {

	public static int getDownloadNotificationId(Context context) {
		return ResourceLookup.getInstance(context).getLayout(
				"umeng_common_download_notification");
	}
}
