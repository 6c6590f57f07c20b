/*
 * Callback with three empty forms of imageLoaded, differing only in whether the tag and the delay
 * are passed along.
 */
package cn.melvono.vip.feng.business;

import android.graphics.drawable.Drawable;

/**
 * Told when an image has loaded; each form is called in turn, so a caller overrides the one it
 * needs.
 */
public abstract class ImageLoadCallback {
	public void imageLoaded(Drawable drawable, String url) {
	}

	public void imageLoaded(Drawable drawable, String url, String tag) {
	}

	public void imageLoaded(Drawable drawable, String url, String tag, long delay) {
	}
}
