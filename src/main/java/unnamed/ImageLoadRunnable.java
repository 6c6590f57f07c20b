/*
 * Loads an image in the background: looks up the URL in the displayer's image database and, when
 * found, posts an ImageLoadedNotifier after the given delay and caches the drawable. On a miss
 * nothing is posted, so the callback is not called.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.business.ImageLoadCallback;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;

public class ImageLoadRunnable implements Runnable {
    final AsyncImageApiImpl displayer;
    private final String imageUrl;
    private final long delay;
    private final ImageLoadCallback callback;
    private final String tag;

    public ImageLoadRunnable(AsyncImageApiImpl displayer, String imageUrl, long delay, ImageLoadCallback callback, String tag) {
	this.displayer = displayer;
	this.imageUrl = imageUrl;
	this.delay = delay;
	this.callback = callback;
	this.tag = tag;
    }

    @Override
    public void run() {
	Drawable drawable = AsyncImageApiImpl.getImageDb(displayer).getDrawableImage(imageUrl);
	if (drawable != null) {
	    AsyncImageApiImpl.getHandler(displayer).postDelayed(new ImageLoadedNotifier(this, callback, drawable, imageUrl, tag, delay), delay);

	    // The cache write happens immediately, before the delayed notifier runs.
	    displayer.cacheDrawable(imageUrl, drawable);

	}
    }
}
