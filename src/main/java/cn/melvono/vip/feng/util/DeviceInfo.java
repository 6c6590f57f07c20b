/*
 * Holds the server's base URL in a static field that init sets, and resolves resource ids by name
 * in the app's own package. getServerUrl returns null until init has run.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;

/**
 * The ad server's base URL, read from the app's string resource "ad_server_url", and resource ids
 * by name.
 */
public class DeviceInfo {
	private static String serverUrl;

	public static void init(Context context) {
		serverUrl = context.getString(getResourceId(context, "string", "ad_server_url"));
	}

	/**
	 * The base URL ends with "/", so a file name can follow it.
	 */
	public static String getServerUrl() {
		return serverUrl;
	}

	public static int getResourceId(Context context, String type, String name) {
		// Returns 0 when no resource of that type and name exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
