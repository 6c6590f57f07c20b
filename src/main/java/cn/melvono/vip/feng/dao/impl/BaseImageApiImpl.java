/*
 * Gets icons two ways: from an APK file through the package manager, or from a URL through the
 * Universal Image Loader, wrapping the bitmap with the context's resources.
 */
package cn.melvono.vip.feng.dao.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.dao.BaseImageApi;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseImageApiImpl implements BaseImageApi {
	private final Context context;

	public BaseImageApiImpl(Context context) {
		this.context = context;
	}

	/**
	 * @return the APK's icon, or null when the file is no readable APK
	 */
	public Drawable getDrawableApkFile(String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
		if (info == null) {
			return null;
		}
		ApplicationInfo app = info.applicationInfo;
		// An archive that is not installed has no source paths, so both are pointed at the file
		// for loadIcon to read the icon from it.
		app.sourceDir = apkPath;
		app.publicSourceDir = apkPath;
		return app.loadIcon(pm);
	}

	/**
	 * Fetched through the image loader; null when it cannot be loaded.
	 */
	public Drawable getDrawableImage(String url) {
		// Blocks the calling thread until the image has loaded or failed.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
