/*
 * Announces a granted score. It shows a toast with the amount and unit, tells the static score
 * listener, sends a broadcast chosen by the ad's score type, and finally drops the app from the
 * installed map. It builds a Toast, so it needs to run on a looper thread.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DevLoader;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class ScoreSuccessRunnable implements Runnable{
	final DevLoader owner;
	private final ScoreHelper scoreHelper;
	private final int score;
	private final DevAdsVo vo;
	private final String softKey;
	public ScoreSuccessRunnable(
			DevLoader loader,
			ScoreHelper helper,
			int gotScore,DevAdsVo adsVo,String installKey){
	 owner=loader;
	 scoreHelper=helper;
	 score   =gotScore;
	 vo=adsVo;
	 softKey = installKey ;
	}
	public void run() {
		String unit = scoreHelper.getScoreUnit(owner.getContext());
		// The text puts the score before the unit; for example, score 10 with unit U shows 10U
		// inside the fixed success wording.
		Toast.makeText(owner.getContext(), "获取"+score+unit+"成功", Toast.LENGTH_LONG).show();
		if(AdsManager.scoreListener != null){
			AdsManager.scoreListener.onScoreAdded(score);
		}
		/**
		  * 广播通知积分兑换更新
		  */
		 if(vo.getScoreType() == 0){
			owner.getContext().sendBroadcast(new Intent("cn.melvono.get_score_success")); 
		 }else{
			owner.getContext().sendBroadcast(new Intent("cn.melvono.vip.signsuccess"));
		 }
		 // Removing the key ends the pending entry that InstallScoreRunnable put in the installed
		 // map.
		 DevConstants.SOFT_INSTALLED_MAP.remove(softKey);
	}
}
