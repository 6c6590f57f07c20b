/*
 * Gives callers the network request object by delegating to AsyncRequestApiImpl.getInstance, which
 * creates it lazily.
 */
package cn.melvono.vip.feng.business.factory;

import cn.melvono.vip.feng.business.RequestApi;
import cn.melvono.vip.feng.business.impl.AsyncRequestApiImpl;

/**
 * 网络请求操作业务处理factory
 */
public class RequestFactory {

	/**
	 * 网络请求实现类
	 * 
	 * @return
	 */
	public static RequestApi getRequestApi() {
		return AsyncRequestApiImpl.getInstance();
	}
}
