package cn.melvono.vip.feng.business;

import android.widget.ImageView;

import unnamed.DisplayOptions;
import unnamed.LoadingListener;
import unnamed.ProgressListener;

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
	public void displayImage(String uri, ImageView imageView, DisplayOptions displayOptions);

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
	public void displayImage(String uri, ImageView imageView, DisplayOptions displayOptions,
			LoadingListener loadingListener);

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
	public void displayImage(String uri, ImageView imageView, DisplayOptions displayOptions,
			LoadingListener loadingListener, ProgressListener progressListener);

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
	public void displayImage(String uri, ImageView imageView, LoadingListener loadingListener);
}
