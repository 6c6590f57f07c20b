/*
 * Sends a request to the server's detail.php for the app id held by the activity's soft object.
 * The reply goes to a DetailCallback that fills the activity's state and messages its handler.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.DeviceInfo;

/**
 * 数据加载类
 */
public class ScoreDetailLoader implements Runnable {

	final ScoreDetailActivity activity;
	
	public ScoreDetailLoader(ScoreDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void run() {
		// Names and values pair by index, so this sends appid with the soft id, e.g. appid=42.
		String[] pName={"appid"};
		String[] pValue={String.valueOf(ScoreDetailActivity.getSoft(activity).getSoftID())};
		String currentUrl = DeviceInfo.getServerUrl()+"detail.php";
		//调用请求常规数据接口
		RequestFactory.getRequestApi().loadDataNormal(ScoreDetailActivity.getContext(activity), currentUrl, pName, pValue, new DetailCallback(this));
	}
}
