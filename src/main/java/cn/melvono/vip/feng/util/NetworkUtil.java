/*
 * Reports whether the device has an active network that is connected. When there is no active
 * network, the result is false.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	private static final NetworkUtil INSTANCE = new NetworkUtil();

	public static NetworkUtil getInstance() {
		return INSTANCE;
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}
}
