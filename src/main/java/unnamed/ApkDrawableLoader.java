package unnamed;

import android.graphics.drawable.Drawable;

import cn.melvono.vip.feng.business.ImageLoadCallback;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;

import java.io.File;

/**
 * Reads an icon from an APK file through the owner's image db. It delivers the icon to the
 * callback after delayMillis and caches it under cacheKey.
 */
public class ApkDrawableLoader implements Runnable {
	final AsyncImageApiImpl owner;
	
	private final File apkFile;
	private final long delayMillis;
	private final String cacheKey;
	private final ImageLoadCallback callback;
	private final String versionId ;
    private final String url;
    
	public ApkDrawableLoader(AsyncImageApiImpl owner, File apkFile,long delayMillis,String cacheKey,ImageLoadCallback callback,String versionId,String url ) {
		this.owner = owner;
		
		this.apkFile = apkFile;
		this.delayMillis = delayMillis;
		this.cacheKey = cacheKey;
		
		this.callback = callback;
		this.versionId = versionId;
		this.url = url;
	}
	
	@Override
	public void run() {
		String apkFilePath = apkFile.getAbsolutePath();

		final Drawable drawable = AsyncImageApiImpl.getImageDb(owner).getDrawableApkFile(
				apkFilePath);
		// A null drawable means no callback and no cache entry, so the caller is never told.
		if (drawable != null) {
			// delivers the loaded drawable to the callback after the delay
			AsyncImageApiImpl.getHandler(owner).postDelayed(
					new DrawableCallbackTask(this, callback, drawable, versionId, url, delayMillis),
					delayMillis);

			// The cache is written at once, before the delayed callback runs.
			owner.cacheDrawable(cacheKey, drawable);
		}
		
		
	}
}
