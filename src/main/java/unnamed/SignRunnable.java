/*
 * Makes one blocking sign request and turns its JSON reply into a broadcast. The context comes
 * from the adapter, the URL from DeviceInfo's server root, and the uid from MobileInfo.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.adapter.DeepSignAdapter;
import cn.melvono.vip.feng.util.DeviceInfo;
import cn.melvono.vip.feng.util.MobileInfo;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到上报线程. Reports the sign to the ad server (sign.php with uid, appid and signid) on its own
 * thread; a reply with status "1" is broadcast as "cn.melvono.vip.signsuccess", which
 * takes one off the wall's task count.
 */
public class SignRunnable implements Runnable {
	final DeepSignAdapter adapter;
	private final DevAdsVo adsBean;
	private final DevDeepSignVo signBean;

	public SignRunnable(DeepSignAdapter adapter, DevAdsVo adsBean, DevDeepSignVo signBean) {
		this.adapter = adapter;
		this.adsBean = adsBean;
		this.signBean = signBean;
	}

	@Override
	public void run() {
		Context context = DeepSignAdapter.getContext(adapter);
		String url = DeviceInfo.getServerUrl() + "sign.php";
		// Names and values line up by position: uid from MobileInfo, appid from the offer's soft
		// ID and signid from the sign step, each sent as a string.
		String result = RequestFactory.getRequestApi().loadDataSync(context, url,
				new String[] { "uid", "appid", "signid" },
				new String[] { MobileInfo.getInstance().getUid(context), String.valueOf(adsBean.getSoftID()),
						String.valueOf(signBean.getSignid()) });
		try {
			// A null result, meaning no reply arrived, skips parsing and sends no broadcast.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				// Any status other than "1", such as "0", ends the run silently.
				if ("1".equals(json.getString("status"))) {
					// 签到成功
					context.sendBroadcast(new Intent("cn.melvono.vip.signsuccess"));
				}
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or that lacks a status key, lands here because getString
			// throws JSONException; it is only logged.
			LogUtil.error("SignRunnable", e);
		}
	}
}
