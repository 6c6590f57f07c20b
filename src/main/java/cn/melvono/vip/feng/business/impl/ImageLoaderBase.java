/*
 * Wraps a Universal Image Loader ImageLoader behind the DisplayImageEbi and LoadImageEbi
 * interfaces. Before delegating, null options are swapped for defaultOptions and null listeners
 * for a shared SimpleImageLoadingListener. The loader arrives later through setImageLoader, so a
 * subclass has to call that before any display or load method runs. Overloads given null options
 * route through simpler overloads, so each display path ends in exactly one
 * ImageLoader.displayImage call.
 */
package cn.melvono.vip.feng.business.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvono.vip.feng.business.DisplayImageEbi;
import cn.melvono.vip.feng.business.LoadImageEbi;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 加载图片基本工具类,把加载和显示交给{@link ImageLoader ImageLoader}处理.
 */
public class ImageLoaderBase implements DisplayImageEbi, LoadImageEbi {

	/**
	 * 默认的图片显示参数
	 */
	private DisplayImageOptions defaultOptions = null;
	/**
	 * {@link ImageLoader ImageLoader}
	 */
	private ImageLoader imageLoader = null;

	/**
	 * 默认回调
	 */
	private ImageLoadingListener defaultListener = null;

	/**
	 * @param context
	 */
	protected ImageLoaderBase(Context context) {
		// The context is not kept.
		defaultListener = new SimpleImageLoadingListener();
	}

	/**
	 * 设置{@link ImageLoader ImageLoader}.
	 * 
	 * @param imageLoader
	 */
	public void setImageLoader(ImageLoader imageLoader) {
		// Must be set before any display or load method is called, since they all dereference this
		// loader.
		this.imageLoader = imageLoader;
	}

	@Override
	public void displayImage(String uri, ImageView imageView) {
		// Passes defaultOptions and no listener.
		imageLoader.displayImage(uri, imageView, defaultOptions);
	}

	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		// Null options route to the two-argument overload instead of passing null to the loader.
		if (options == null) {
			displayImage(uri, imageView);
		} else {
			imageLoader.displayImage(uri, imageView, options);
		}
	}

	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener loadingListener) {
		// The listener is replaced first, so when options are null the call reaches the listener
		// overload with a non-null listener and takes its else branch.
		if (loadingListener == null) {
			loadingListener = defaultListener;
		}
		if (options == null) {
			displayImage(uri, imageView, loadingListener);
		} else {
			imageLoader.displayImage(uri, imageView, options, loadingListener);
		}
	}

	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
		// Both nulls are replaced, so the loader always receives options and a listener here.
		if (options == null) {
			options = defaultOptions;
		}
		if (loadingListener == null) {
			loadingListener = defaultListener;
		}
		imageLoader.displayImage(uri, imageView, options, loadingListener, progressListener);
	}

	@Override
	public void displayImage(String uri, ImageView imageView, ImageLoadingListener loadingListener) {
		// The branches differ only in which listener is passed; both use defaultOptions.
		if (loadingListener == null) {
			imageLoader.displayImage(uri, imageView, defaultOptions, defaultListener);
		} else {
			imageLoader.displayImage(uri, imageView, defaultOptions, loadingListener);
		}
	}

	@Override
	public Bitmap loadImage(String uri) {
		// Calls the loader's loadImageSync, which blocks the calling thread until the load
		// finishes.
		return imageLoader.loadImageSync(uri);
	}

	@Override
	public void loadImage(String uri, ImageLoadingListener loadingListener) {
		// Unlike the display methods, this passes a null listener through unchanged.
		imageLoader.loadImage(uri, loadingListener);
	}
}
