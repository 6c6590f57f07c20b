/*
 * Loads, caches and displays images as a lazily created singleton. The constructor builds an
 * in-memory ImageCache, a main-looper UiHandler, an image store from ImageDbFactory, a configured
 * Universal Image Loader and a three-thread pool. It then passes the loader to ImageLoaderBase,
 * through which every displayImage and loadImage call here is routed. Drawable lookups check the
 * shared cache by key first; on a miss they queue an ApkDrawableLoader or ImageLoadRunnable on the
 * pool with the caller's ImageLoadCallback and return null at once. The static getImageDb and
 * getHandler accessors expose an instance's store and handler to code outside the class.
 */
package cn.melvono.vip.feng.business.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.ImageLoadCallback;
import cn.melvono.vip.feng.business.cache.ImageCache;
import cn.melvono.vip.feng.dao.BaseImageApi;
import cn.melvono.vip.feng.dao.factory.ImageDbFactory;
import cn.melvono.vip.feng.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ApkDrawableLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import unnamed.ImageLoadRunnable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import unnamed.UiHandler;

/**
 * 加载图片工具类,支持缓存Bitmap和Drawable
 *
 */
public class AsyncImageApiImpl extends ImageLoaderBase implements AsyncImageApi {
	/**
	 * 创建了全局的实例
	 */
   private static volatile AsyncImageApiImpl instance = null;
	/**
	 * 程序全局的Context
	 */
	private Context context = null;
	/**
	 * 加载图片时使用的线程池.
	 */
	private Executor imageExecutor = null;
	
	/**
	 * Bitmap和Drawable的内存缓存
	 */
	private ImageCache imageCache = null;
	/**
	 * 主线程的Handler,在加载图片时使用.
	 */
	private UiHandler handler = null;
	/**
	 * 本地数据库存储
	 */
	private BaseImageApi imageDb = null;
	/**
	 * Passed inverted to resetViewBeforeLoading in createOptions. Nothing in this class changes
	 * it after construction.
	 */
	private boolean keepViewBeforeLoading = true;
	/**
	 * 按tag保存的显示参数
	 */
	private Map optionsMap = null;

	/**
	 * @param context
	 */
	private AsyncImageApiImpl(Context context) {
		// The base constructor only creates the default listener; the base class has no loader
		// until setImageLoader runs further down.
		super(context);
		this.context = context;
		// 初始化缓存对象
		imageCache = new ImageCache();
		// 绑定主线程Looper的Handler
		handler = new  UiHandler(this, context.getMainLooper());
		// 本地图片数据存储
		imageDb = ImageDbFactory.getImageApi(context);

		// The map must exist before initDefaultOptions, the last constructor step, stores into it.
		optionsMap = new HashMap();
		// 获取图片加载器
		ImageLoader imageLoader = ImageLoader.getInstance();
		// memoryCacheExtraOptions(480, 800) caps the width and height decoded for the memory
		// cache. The memory cache gets 3 * 1024 * 1024 = 3,145,728 bytes, the disk cache 30 MB,
		// and the loader six threads, separate from the three-thread imageExecutor.
		ImageLoaderConfiguration.Builder builder = new  ImageLoaderConfiguration.Builder(context);

		// 设置加载配置
		imageLoader.init(builder.memoryCacheExtraOptions(480, 800)
				.memoryCacheSize(3 * 1024 * 1024)// 设置内存缓存的容量
				.diskCacheSize(30 * 1024 * 1024)// 设置硬盘缓存的容量
				.threadPoolSize(6).build());// 设置线程的数量
		// 图片加载使用的线程池
		imageExecutor = Executors.newFixedThreadPool(3);
		// The base class forwards every displayImage and loadImage call to this loader. Before
		// this line those calls would dereference null.
		setImageLoader(imageLoader);
		// 初始化options
		initDefaultOptions();
	}

	/**
	 * 创建新的实例,已经实例化,就只返回之前的对象
	 *
	 * @param appContext
	 * @return
	 */
	public static AsyncImageApiImpl getInstance(Context appContext) {
		// Double-checked locking works because the field is volatile, so a thread outside the lock
		// sees a fully built instance. The inner check stops two threads that both saw null from
		// building two. Only the first caller's context is kept; later contexts are ignored.
		if (instance == null) {
			synchronized (AsyncImageApiImpl.class) {
				if (instance == null) {
					instance = new AsyncImageApiImpl(appContext);
				}
			}
		}
		return instance;
	}
	/**
	 * A static accessor that takes the instance explicitly, so code outside this class can reach
	 * its private image store.
	 */
	public static BaseImageApi getImageDb(AsyncImageApiImpl asyncImageApiImpl) {
		return asyncImageApiImpl.imageDb;
	}

	/**
	 * 创建图片显示参数,第一个和最后一个参数不使用
	 *
	 * @param unusedFirst
	 * @param imageOnLoading
	 *            正在加载时显示的图片
	 * @param imageForEmptyUri
	 *            图片地址为空时显示的图片
	 * @param imageOnFail
	 *            加载失败时显示的图片
	 * @param unusedLast
	 * @return
	 */
	private DisplayImageOptions createOptions (Drawable unusedFirst, Drawable imageOnLoading, Drawable imageForEmptyUri, Drawable imageOnFail, Drawable unusedLast) {
		// Every option set caches in memory and on disk, honours EXIF orientation and fades in
		// over 1 ms. Because keepViewBeforeLoading is true, resetViewBeforeLoading receives false.
		return new  DisplayImageOptions.Builder().showImageOnLoading(imageOnLoading)
									.showImageForEmptyUri(imageForEmptyUri)
									.showImageOnFail(imageOnFail)
		                            .cacheInMemory(true)
		                            .cacheOnDisk(true)
		                            .considerExifParams(true)
									.resetViewBeforeLoading(!keepViewBeforeLoading)
									.displayer(new FadeInBitmapDisplayer(1))
									.build();
	}
    //生成默认的显示参数
	private void initDefaultOptions() {

		// One asset serves as the loading, empty-URI and failure image, stored under the tag
		// list_defaultlogo. If the asset cannot be opened, loadDrawable returns null and the
		// options are built with null drawables.
		Drawable drawable = loadDrawable("ge_loading1.png");
		optionsMap.put("list_defaultlogo", createOptions(null, drawable, drawable, drawable, null));
	}

	public static UiHandler getHandler(AsyncImageApiImpl asyncImageApiImpl) {
		return asyncImageApiImpl.handler;
	}

	/**
	 * 通过tag获取某个项的options
	 *
	 * @param tag
	 * @return
	 */
	public DisplayImageOptions getOptions(String tag) {
		// Returns null for any tag never stored; list_defaultlogo is the only tag this class puts
		// in the map.
		return (DisplayImageOptions) optionsMap.get(tag);
	}


	/**
	 * 缓存Bitmap
	 *
	 * @param key
	 * @param value
	 */
	public void cacheBitmap(String key, Bitmap value) {
		// Null keys or values are dropped. An existing entry is never replaced, so the first
		// bitmap cached under a key stays.
		if (key == null || value == null)
			return;
		if (getCachedBitmap(key) == null) {
			this.imageCache.putBitmap(key, value);
		}
	}

	/**
	 * 缓存Drawable
	 *
	 * @param key
	 * @param value
	 */
	public void cacheDrawable(String key, Drawable value) {
		if (key == null || value == null)
			return;
		// Same first-wins rule as cacheBitmap, applied to the drawable side of the cache.
		if (getCachedDrawable(key) == null) {
			this.imageCache.putDrawable(key, value);
		}
	}
	/**
	 * 通过key获取缓存的Bitmap
	 *
	 * @param tag
	 * @return
	 */
	public Bitmap getCachedBitmap(String tag) {
		// A null tag yields null without touching the cache.
		return tag == null ? null : this.imageCache.getBitmap(tag);
	}
	/**
	 * 通过key获取缓存的Drawable
	 *
	 * @param tag
	 * @return
	 */
	public Drawable getCachedDrawable(String tag) {
		return tag == null ? null : this.imageCache.getDrawable(tag);
	}

	/**
	 * These overloads only forward to ImageLoaderBase, which substitutes the default options and
	 * listener for nulls.
	 */
	@Override
	public void displayImage(String uri, ImageView imageView) {
		super.displayImage(uri, imageView);
	}

	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		super.displayImage(uri, imageView, options);
	}


	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener loadingListener) {
		super.displayImage(uri, imageView, options, loadingListener);
	}

	@Override
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
		super.displayImage(uri, imageView, options, loadingListener, progressListener);
	}

	@Override
	public void displayImage(String uri, ImageView imageView, ImageLoadingListener loadingListener) {
		super.displayImage(uri, imageView, loadingListener);
	}

	
	
	/**
	 * 获取缓存的bitmap
	 * 
	 * @param url
	 * @return
	 */
	@Override
	public Bitmap getBitmap(String url) {
		// Reads only the in-memory ImageCache and never asks the Universal Image Loader or its
		// disk cache.
		return getCachedBitmap(url);
	}
	@Override
	public Bitmap loadBitmap(String name) {
		Bitmap bitmap = null;
		// The name is an asset path, and try-with-resources closes the stream. A missing asset is
		// logged and gives null, as does a stream BitmapFactory cannot decode.
		try (InputStream in = context.getResources().getAssets().open(name)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			LogUtil.error("AsyncImageApiImpl", e);
		}
		return bitmap;
	}

	@Override
	public Drawable loadDrawable(String name) {
		Drawable drawable = null;
		// The name doubles as the drawable's source name. An open failure is logged and returns
		// null.
		try (InputStream inputStream = context.getResources().getAssets().open(name)) {
			drawable = Drawable.createFromStream(inputStream, name);
		} catch (IOException e) {
			LogUtil.error("AsyncImageApiImpl", e);
		}
		return drawable;
	}
	
	@Override
	public Drawable loadDrawableImage(int resId) {
		// Resource drawables are cached under the decimal string of their id, e.g. id 42 under
		// "42", which shares the key space with URL and versionId_position keys.
		Drawable drawable = imageCache.getDrawable(String.valueOf(resId));
		if (drawable == null) {
			drawable = context.getResources().getDrawable(resId);
            cacheDrawable(String.valueOf(resId), drawable);
        }
        return drawable;
	}
	@Override
	public Drawable loadDrawableImage(File file, String versionId, int position, ImageLoadCallback imageLoadCallback) {
		// Uses "0" as the url and, through the five-argument overload, a delay of 10.
		return loadDrawableImage(file, versionId, position, "0", imageLoadCallback);
	}
	@Override
	public Drawable loadDrawableImage(File file, String versionId, int position, String url, long delayTime, ImageLoadCallback imageLoadCallback) {
		// 定义tag
		String tag = versionId + "_" + position;
		// 从缓存中查找
		Drawable drawable = getCachedDrawable(tag);
		// The key is versionId + "_" + position; for example "v3" and position 2 give "v3_2". A
		// hit returns the cached drawable without queuing work. A miss queues the file load on the
		// pool and returns null immediately.
		if (drawable == null) {
			// 不存在,从文件中读取
			imageExecutor.execute(new ApkDrawableLoader(this, file, delayTime, tag, imageLoadCallback, versionId, url));
		}
		return drawable;
	}
	@Override
	public Drawable loadDrawableImage(File file, String versionId, int position, String url, ImageLoadCallback imageLoadCallback) {
		return loadDrawableImage(file, versionId, position, url, 10, imageLoadCallback);
	}
	@Override
	public Drawable loadDrawableImage(String url, ImageLoadCallback imageLoadCallback) {
		// Passes a null tag and, through the three-argument overload, a delay of 0.
		return loadDrawableImage(url, null, imageLoadCallback);
	}
	@Override
	public Drawable loadDrawableImage(String url, String tag, long delayTime, ImageLoadCallback imageLoadCallback) {
		// The cache key here is the url itself, not the tag; the tag is only handed to
		// ImageLoadRunnable along with the delay and callback.
		Drawable drawable = getCachedDrawable(url);
		if (drawable == null) {
			// 不存在,异步加载
			imageExecutor.execute(new ImageLoadRunnable(this, url, delayTime,imageLoadCallback, tag));
        }
        return drawable;
    }
	@Override
	public Drawable loadDrawableImage(String url, String tag, ImageLoadCallback imageLoadCallback) {
		return loadDrawableImage(url, tag, 0, imageLoadCallback);
	}

	@Override
	public void loadImage(String uri, ImageLoadingListener loadingListener) {
		super.loadImage(uri, loadingListener);
	}
	
	@Override
	public Bitmap loadImageSync(String uri) {
		// The synchronous variant maps to the base loadImage(String), which calls the loader's
		// loadImageSync and blocks the calling thread.
		return super.loadImage(uri);
	}
	@Override
	public void putBitmap(String uri, Bitmap bitmap) {
		// Goes through cacheBitmap, so nulls are ignored and an existing bitmap for the uri is
		// kept.
		cacheBitmap(uri, bitmap);
	}

}
