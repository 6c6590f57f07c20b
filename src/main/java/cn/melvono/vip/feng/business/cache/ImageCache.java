/*
 * Two independent HashMaps behind one lock, so the same key can hold a bitmap and a drawable at
 * once. A put on an existing key replaces the entry, nothing is ever evicted, and a get of an
 * absent key returns null.
 */
package cn.melvono.vip.feng.business.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache of bitmaps and drawables by key.
 */
public class ImageCache {
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	private final Map<String, Drawable> drawables = new HashMap<String, Drawable>();

	public synchronized void putBitmap(String key, Bitmap bitmap) {
		bitmaps.put(key, bitmap);
	}

	public synchronized void putDrawable(String key, Drawable drawable) {
		drawables.put(key, drawable);
	}

	public synchronized Bitmap getBitmap(String key) {
		return bitmaps.get(key);
	}

	public synchronized Drawable getDrawable(String key) {
		return drawables.get(key);
	}
}
