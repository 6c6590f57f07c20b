/*
 * Handles the result of an ad score request. A failure becomes a toast posted to the main thread,
 * and a non-null success payload goes to DevLoader's score parser along with the ad type.
 */
package unnamed;

import android.os.Handler;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.util.DevLoader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class AdRequestCallback implements DataCallback{
	final DevLoader owner;
	private final DevAdsVo vo;
	public AdRequestCallback(DevLoader loader,DevAdsVo adsVo){
		owner=loader;
		vo=adsVo;
	}

	@Override
	public void processDataFail(Object errMsg) {
		// A handler built on the main looper makes the toast run on the UI thread even when this
		// callback fires on a worker thread.
		Handler mainHandler	= new Handler(owner.getContext().getMainLooper());
		mainHandler.post(new AdFailToastRunnable(this,errMsg));
	}

	@Override
	public void processDataSuccess(Object msg) {
		// A null success payload is ignored and nothing is parsed.
		if(msg != null){
			String content =(String)msg;
			DevLoader.parseScoreResult(owner,content,vo.getAd_type(),0,DevLoader.getScoreState(owner));
		}
	}
}
