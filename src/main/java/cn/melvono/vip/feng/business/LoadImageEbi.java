package cn.melvono.vip.feng.business;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载图片接口.
 */
public interface LoadImageEbi {


	/**
	 * 同步加载图片.
	 * 
	 * @param uri
	 *            图片URL
	 * @return 图片的bitmap对象
	 */
	public Bitmap loadImage(String uri);

	/**
	 * 加载图片,并且在加载后回调传入的回调事件.
	 * 
	 * @param uri
	 *            图片URL
	 * @param loadingListener
	 *            图片加载回调事件
	 */
	public void loadImage(String uri, ImageLoadingListener loadingListener);

}
