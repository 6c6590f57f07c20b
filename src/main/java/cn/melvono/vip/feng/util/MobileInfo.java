/*
 * Process-wide singleton that holds the channel set at startup and the persistent random user id.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user id that the ad server keeps points under, and the channel the app was set up with.
 */
public class MobileInfo {
	private static final MobileInfo INSTANCE = new MobileInfo();

	/**
	 * Stays empty until setChannel runs; both channel getters return this same value and ignore
	 * their arguments.
	 */
	private String channel = "";

	public static MobileInfo getInstance() {
		return INSTANCE;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Made once and kept in the preferences, so the user keeps the same id across launches.
	 */
	public synchronized String getUid(Context context) {
		// The method is synchronized, so two racing first calls cannot each write a different id.
		// commit writes the id before the method returns.
		SharedPreferences prefs = context.getSharedPreferences("spname", Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}

	public String getMyChannel(Context context) {
		return channel;
	}

	/**
	 * The app is paid through the channel it was set up with.
	 */
	public String getPayChannel() {
		return channel;
	}
}
