/*
 * Asks the server whether one app may be downloaded. It sends the app id as the single appid
 * parameter to the base URL plus request path and routes the reply to a SoftPermissionCallback
 * built on this task.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.util.DeviceInfo;
import cn.melvono.vip.feng.util.SoftDownloader;

public class SoftTask implements Runnable{
	final SoftDownloader downloader;
	private final int appId;
	public SoftTask(SoftDownloader softDownloader,int id){
		downloader=softDownloader;
		appId=id;
	}
	@Override
	public void run() {
		String[] keys = { "appid" };
		String[] values = { String.valueOf(appId) };
		String cacheKey_oldVersion_str= String.valueOf(DeviceInfo.getBaseUrl())+DeviceInfo.getRequestPath();
		
		RequestFactory.getInstance().loadDataMosaicUrl(SoftDownloader.getAppContext(),
				cacheKey_oldVersion_str, 
				keys, 
				values,
				new SoftPermissionCallback(this));
	}
}
