/*
 * Gathers the wall's image services into one type, adding to the display and load forms inherited
 * from DisplayImageEbi and LoadImageEbi. It covers synchronous bitmap loads, asset and resource
 * drawables, and drawables from APK files or URLs. Some of those take an ImageLoadCallback
 * together with a version, position, tag or delay. It also offers a put into the bitmap cache.
 */
package cn.melvono.vip.feng.business;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Image loading of the wall: display and load through the image loader, drawables from assets,
 * resources, APK files and URLs, and a memory cache.
 */
public interface AsyncImageApi extends DisplayImageEbi, LoadImageEbi {
	Bitmap getBitmap(String url);

	Bitmap loadBitmap(String assetName);

	Drawable loadDrawable(String assetName);

	Drawable loadDrawableImage(int resId);

	Drawable loadDrawableImage(File file, String versionId, int position, ImageLoadCallback callback);

	Drawable loadDrawableImage(File file, String versionId, int position, String url, long delayTime,
			ImageLoadCallback callback);

	Drawable loadDrawableImage(File file, String versionId, int position, String url, ImageLoadCallback callback);

	Drawable loadDrawableImage(String url, ImageLoadCallback callback);

	Drawable loadDrawableImage(String url, String tag, long delayTime, ImageLoadCallback callback);

	Drawable loadDrawableImage(String url, String tag, ImageLoadCallback callback);

	Bitmap loadImageSync(String uri);

	void putBitmap(String uri, Bitmap bitmap);
}
