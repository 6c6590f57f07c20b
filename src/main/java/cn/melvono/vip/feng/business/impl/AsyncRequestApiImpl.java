/*
 * Turns requests into network calls by delegating to RequestManager's singleton. loadData blocks,
 * parses the response text with the RequestVo's own parser and returns the parsed object.
 * loadDataNormal and loadDataMosaicUrl report results through a DataCallback, and loadDataSync
 * returns the raw string. Every method catches any exception and logs it, so callers see a failure
 * only as a null result or a call that does nothing.
 */
package cn.melvono.vip.feng.business.impl;

import android.content.Context;

import cn.melvono.vip.feng.business.RequestApi;
import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.dao.factory.RequestManager;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.RequestVo;

/**
 * 异步网络业务类.
 */
public class AsyncRequestApiImpl implements RequestApi {

	/**
	 * 维护自己的实例对象
	 */
	private static AsyncRequestApiImpl instance = null;

	/**
	 * 获取实例对象(延时加载).
	 * 
	 * @return AsyncRequestApiImpl
	 */
	public static AsyncRequestApiImpl getInstance() {
		if (instance == null) {
			synchronized (AsyncRequestApiImpl.class) {
				instance = new  AsyncRequestApiImpl();
			}
		}
		return instance;
	}

	/**
	 * 根据 RequestVo对url进行网络请求并处理返回数据.
	 * 
	 * @param vo
	 * @return Object
	 */
	@Override
	public Object loadData(RequestVo vo) {

		Object object = null;
		try {
			// An empty response skips parsing and returns null. Any exception thrown by the
			// request or the parser is logged and also gives null.
			String result = RequestManager.getInstance().request(vo).toString();
			if (result != null && !result.equals(""))
				object = vo.getDataParser().parse(result, vo);
		} catch (Exception e) {
			LogUtil.error("AsynceRequestApiImpl", e);
		}
		return object;
	}

	/**
	 * 异步请求,结果通过回调返回.
	 */
	@Override
	public void loadDataNormal(Context context, String uri, String[] keys, String[] values, DataCallback callBack)  {
		try {
			RequestManager.getInstance().requestNormal(context, uri, keys, values, callBack);
		} catch (Exception e) {
			LogUtil.error("AsynceRequestApiImpl", e);
		}
	}

	/**
	 * 以拼接url的方式异步请求,结果通过回调返回.
	 */
	@Override
	public void loadDataMosaicUrl(Context context, String uri, String[] keys, String[] values, DataCallback callBack) {
		try {
			RequestManager.getInstance().requestMosaicUrl(context, uri, keys, values, callBack);
		} catch (Exception e) {
			LogUtil.error("AsynceRequestApiImpl", e);
		}
	}

	/**
	 * 同步请求,直接返回结果.
	 */
	@Override
	public String loadDataSync(Context context, String uri, String[] keys, String[] values) {
		String result = null;
		try {
			// Returns whatever RequestManager gives back, or null if it throws.
			result = RequestManager.getInstance().requestSync(context, uri, keys, values);
		} catch (Exception e) {
			LogUtil.error("AsynceRequestApiImpl", e);
		}
		return result;
	}

}
