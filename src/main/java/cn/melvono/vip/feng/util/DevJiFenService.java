/*
 * On each start, this service sends one install report for every offer in SOFT_INSTALLED_MAP, then
 * asks to stop. Each request is paired with a DevLoader for its offer, so the reply can grant that
 * offer's points.
 */
package cn.melvono.vip.feng.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.ArrayList;

import unnamed.ScoreRequestCallback;

/**
 * 安装上报: started when an install completes; reports each installed offer that has not got its
 * points yet (SOFT_INSTALLED_MAP) to install_report.php, then stops.
 */
public class DevJiFenService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// This is a started service only; binding returns no interface.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = DeviceInfo.getServerUrl() + "install_report.php";
		String[] pName = {"uid", "appid", "packagename"};
		// The loop runs over a copy of the map's values, so changes to the map while the requests
		// go out do not disturb it.
		for (DevAdsVo vo : new ArrayList<DevAdsVo>(DevConstants.SOFT_INSTALLED_MAP.values())) {
			String[] pValue = {MobileInfo.getInstance().getUid(this), String.valueOf(vo.getSoftID()), vo.getSoftPack()};
			RequestFactory.getRequestApi().loadDataNormal(this, url, pName, pValue, new ScoreRequestCallback(new DevLoader(this, vo), vo));
		}
		// stopSelf(startId) stops the service only if no later start has arrived. START_NOT_STICKY
		// keeps the system from restarting the service after it is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
