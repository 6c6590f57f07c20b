/*
 * Builds a fresh icon loader on each call, bound to the application context rather than to the
 * caller's Activity.
 */
package cn.melvono.vip.feng.dao.factory;

import android.content.Context;

import cn.melvono.vip.feng.dao.BaseImageApi;
import cn.melvono.vip.feng.dao.impl.BaseImageApiImpl;

public class ImageDbFactory {
	public static BaseImageApi getImageApi(Context context) {
		return new BaseImageApiImpl(context.getApplicationContext());
	}
}
