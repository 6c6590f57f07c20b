package cn.melvono.vip.feng.business;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 异步加载图片接口.
 */
public interface DisplayImageEbi {

	/**
	 * 加载图片,并且显示.
	 * 
	 * @param uri
	 *            图片URL
	 * @param imageView
	 *            显示图片的控件
	 */
	public void displayImage(String uri, ImageView imageView);

	/**
	 * 加载图片,使用传入的参数displayOptions,并且显示.
	 * 
	 * @param uri
	 *            图片URL
	 * @param imageView
	 *            显示图片的控件
	 * @param displayOptions
	 *            图片相关参数
	 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions displayOptions);

	/**
	 * 加载图片,使用传入的参数displayOptions,并且显示.在加载图片完成后,会触发传入的回调事件.
	 * 
	 * @param uri
	 *            图片URL
	 * @param imageView
	 *            显示图片的控件
	 * @param displayOptions
	 *            图片相关参数
	 * @param loadingListener
	 *            图片加载回调事件
	 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions displayOptions,
			ImageLoadingListener loadingListener);

	/**
	 * 加载图片,使用传入的参数displayOptions,并且显示.在加载进度发生变化时,会触发传入的回调事件,通知目前的加载进度.
	 * 
	 * @param uri
	 *            图片URL
	 * @param imageView
	 *            显示图片的控件
	 * @param displayOptions
	 *            图片相关参数
	 * @param loadingListener
	 *            图片加载回调事件
	 * @param progressListener
	 *            加载进度回调事件
	 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions displayOptions,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener);

	/**
	 * 加载图片,并且显示.在加载图片完成后,会触发传入的回调事件.
	 * 
	 * @param uri
	 *            图片URL
	 * @param imageView
	 *            显示图片的控件
	 * @param loadingListener
	 *            图片加载回调事件
	 */
	public void displayImage(String uri, ImageView imageView, ImageLoadingListener loadingListener);
}
