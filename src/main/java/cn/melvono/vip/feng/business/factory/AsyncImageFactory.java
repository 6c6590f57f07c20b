/*
 * Gives callers the app's shared image loader by delegating to AsyncImageApiImpl.getInstance, so
 * repeated calls share one instance.
 */
package cn.melvono.vip.feng.business.factory;

import android.content.Context;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;

/**
 * 异步加载图片业务处理factory
 */
public class AsyncImageFactory {

	public static AsyncImageApi getAsyncImageApi(Context appContext) {
		return AsyncImageApiImpl.getInstance(appContext);
	}
}
