/*
 * Stores cached ads locally by forwarding delete, insert, select and update to a BaseDbApi
 * obtained from DbFactory. The instance, context and BaseDbApi are all static, so every caller
 * shares them. getInstance stores a new context on every call but creates the BaseDbApi only once.
 * Each operation first fetches the BaseDbApi with the last stored context if it is still null.
 */
package cn.melvono.vip.feng.business.impl;

import android.content.Context;

import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.dao.BaseDbApi;
import cn.melvono.vip.feng.dao.factory.DbFactory;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * 本地数据操作实现类.
 */
public class DataBaseApiImpl implements DataBaseApi {

	private static DataBaseApiImpl instance = null;
	private static Context appContext = null;
	private static BaseDbApi dbApi = null;

	/**
	 * 获取实例对象(延时加载).
	 * 
	 * @return DataBaseApi
	 */
	public static DataBaseApiImpl getInstance(Context appContext) {
		// The latest context overwrites the stored one on every call, even after the instance and
		// BaseDbApi already exist.
		DataBaseApiImpl.appContext = appContext;
		if (instance == null) {
			instance = new  DataBaseApiImpl();
		}
		if(dbApi == null){
			dbApi = DbFactory.getDbApi(DataBaseApiImpl.appContext);
		}
		return instance;
	}

	/**
	 * 删除广告.
	 * 
	 * @param devId
	 *            广告Id
	 */
	@Override
	public boolean deleteAd(String devId){
		if (dbApi == null)
			dbApi = DbFactory.getDbApi(appContext);
		return dbApi.delete(devId);
	}

	/**
	 * 缓存广告.
	 * 
	 * @param ads
	 */
	@Override
	public boolean insertAd(DevAdsVo... ads) {
		if (dbApi == null)
			dbApi = DbFactory.getDbApi(appContext);
		return dbApi.insert(ads);
	}

	/**
	 * 查询广告.
	 * 
	 * @param sql
	 * @param selectionArgs
	 */
	@Override
	public List select(String sql, String[] selectionArgs) {
		if (dbApi == null)
			dbApi =DbFactory.getDbApi(appContext);
		return dbApi.select(sql, selectionArgs);
	}

	/**
	 * 更新本地缓存的广告信息.
	 * 
	 * @param devAdsVo
	 */
	@Override
	public boolean update(DevAdsVo devAdsVo) {
		if (dbApi == null)
			dbApi = DbFactory.getDbApi(appContext);
		return dbApi.update(devAdsVo);
	}

}
