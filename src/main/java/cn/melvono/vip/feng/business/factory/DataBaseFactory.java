/*
 * Returns the shared local ad storage object from DataBaseApiImpl.getInstance, and each call also
 * hands the given context to that singleton.
 */
package cn.melvono.vip.feng.business.factory;

import android.content.Context;

import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.business.impl.DataBaseApiImpl;

/**
 * 数据存储(操作SQliteDB)业务处理factory
 */
public class DataBaseFactory {

	/**
	 * 得到全局创建的实例对象
	 * 
	 * @param appContext
	 * @return
	 */
	public static DataBaseApi getDataBaseApi(Context appContext) {
		return DataBaseApiImpl.getInstance(appContext);
	}
}
