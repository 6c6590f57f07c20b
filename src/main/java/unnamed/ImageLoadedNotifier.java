package unnamed;

import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.business.ImageLoadCallback;

class ImageLoadedNotifier
        implements Runnable {
    private final ImageLoadCallback imageCallback;
    private final Drawable imageDrawable;
    private final String imageTag;
    private final String imageUrl;
    private final long timeout;
    final ImageLoadRunnable owner;

    ImageLoadedNotifier(ImageLoadRunnable paramImageLoadRunnable, ImageLoadCallback callback, Drawable drawable, String url, String tag, long ms) {
        this.owner = paramImageLoadRunnable;
        this.imageCallback = callback;
        this.imageDrawable = drawable;
        this.imageUrl = url;
        this.imageTag = tag;
        this.timeout = ms;
    }

    /**
     * All three overloads are called in turn with the same values. A callback that implements more
     * than one is told about the same image more than once.
     */
    public void run() {
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl);
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl, this.imageTag);
        this.imageCallback.imageLoaded(this.imageDrawable, this.imageUrl, this.imageTag, this.timeout);
    }
}
