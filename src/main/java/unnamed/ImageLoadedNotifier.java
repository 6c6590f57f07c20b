/*
 * Passes one loaded drawable to an ImageLoadCallback through all three imageLoaded overloads in
 * turn: URL only, URL with tag, then URL with tag and delay. A callback is therefore notified
 * three times per run, on whichever thread runs this.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.business.ImageLoadCallback;

class ImageLoadedNotifier
        implements Runnable {
    private final ImageLoadCallback imageCallback;
    private final Drawable imageDrawable;
    private final String imageTag;
    private final String imageUrl;
    private final long delay;
    final ImageLoadRunnable owner;

    ImageLoadedNotifier(ImageLoadRunnable loader, ImageLoadCallback callback, Drawable drawable, String url, String tag, long delay) {
        this.owner = loader;
        this.imageCallback = callback;
        this.imageDrawable = drawable;
        this.imageUrl = url;
        this.imageTag = tag;
        this.delay = delay;
    }

    /**
     * All three overloads are always called, so a callback that acts in more than one of them
     * handles the same image more than once.
     */
    public void run() {
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl);
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl, this.imageTag);
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl, this.imageTag, this.delay);
    }
}
