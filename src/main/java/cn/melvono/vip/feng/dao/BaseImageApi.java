/*
 * Contract for synchronous icon lookups, by APK path or by image URL.
 */
package cn.melvono.vip.feng.dao;

import android.graphics.drawable.Drawable;

/**
 * Icons read from a downloaded APK file or fetched from a URL.
 */
public interface BaseImageApi {
	Drawable getDrawableApkFile(String apkPath);

	Drawable getDrawableImage(String url);
}
