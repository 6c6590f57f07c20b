/*
 * Runnable that hands one loaded drawable, with its URL, tag and delay, from an ApkDrawableLoader
 * to an ImageLoadCallback. Every value is fixed in the constructor, and run only forwards them and
 * keeps no state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.business.ImageLoadCallback;

class DrawableCallbackTask implements Runnable{
	final ApkDrawableLoader owner;
	private final ImageLoadCallback imageCallback;
	private final Drawable imageDrawable;
	private final String imageUrl;
	private final String imageTag;
	/**
	 * Used only as the last argument of the four-argument imageLoaded call.
	 */
	private final long delay;
	DrawableCallbackTask(ApkDrawableLoader loader,ImageLoadCallback callback,Drawable drawable,String url,String tag,long delay){
		owner = loader;
		imageCallback=callback;
		imageDrawable=drawable;
		imageUrl = url;
		imageTag=tag;
		this.delay=delay;
	}
	@Override
	public void run() {
		// All three imageLoaded overloads are called in turn with the same drawable, so a callback
		// implementing several sees one load several times.
		imageCallback.imageLoaded(imageDrawable, imageUrl);
		imageCallback.imageLoaded(imageDrawable, imageUrl,imageTag);
		imageCallback.imageLoaded(imageDrawable, imageUrl,imageTag,delay);
	}
}
