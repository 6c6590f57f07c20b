/*
 * Builds a fresh store on every call over the application context, so the store never holds on to
 * the caller's Activity.
 */
package cn.melvono.vip.feng.dao.factory;

import android.content.Context;

import cn.melvono.vip.feng.dao.BaseDbApi;
import cn.melvono.vip.feng.dao.impl.BaseDbApiImpl;

public class DbFactory {
	public static BaseDbApi getDbApi(Context context) {
		return new BaseDbApiImpl(context.getApplicationContext());
	}
}
