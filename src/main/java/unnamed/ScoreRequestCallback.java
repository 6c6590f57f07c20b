/*
 * Handles the result of a score request. A failure becomes a toast posted to the main thread, and
 * a non-null success payload goes to DevLoader's score parser with the ad type and current score
 * state.
 */
package unnamed;

import android.os.Handler;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.util.DevLoader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class ScoreRequestCallback implements DataCallback {
	private final DevAdsVo vo;
	
	final DevLoader owner;
	
	public ScoreRequestCallback(DevLoader loader,DevAdsVo adsVo){ 
		owner=loader;
		vo=adsVo;
	}
	public void processDataFail(Object errMsg) {
		// A handler on the main looper makes the toast run on the UI thread even when this
		// callback fires on a worker thread.
		Handler mainHandler	= new Handler(owner.getContext().getMainLooper());
		mainHandler.post(new ScoreFailToastRunnable(this,errMsg));
	}

	public void processDataSuccess(Object msg) {
		// A null success payload is ignored and nothing is parsed.
		if(msg != null){
			String content =(String)msg;
			DevLoader.parseScoreResult(owner,content,vo.getAd_type(),0,DevLoader.getScoreState(owner));
		}
	}
}
