/*
 * loadData runs a prepared RequestVo. The other three take a URL with parallel key and value
 * arrays, sent as form fields, joined into the URL, or synchronously for the body as a String.
 */
package cn.melvono.vip.feng.business;

import android.content.Context;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.vo.RequestVo;

/**
 * Requests to the ad server: synchronous, or asynchronous with the reply body handed to a
 * DataCallback.
 */
public interface RequestApi {
	Object loadData(RequestVo vo);

	void loadDataNormal(Context context, String url, String[] keys, String[] values, DataCallback callback);

	void loadDataMosaicUrl(Context context, String url, String[] keys, String[] values, DataCallback callback);

	String loadDataSync(Context context, String url, String[] keys, String[] values);
}
