/*
 * Runnable that passes one score to the static score listener when it runs, and does nothing when
 * no listener is set.
 */
package unnamed;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.DevLoader;

public class AdsScoreRunnable implements Runnable{
	final DevLoader owner;
	private final int score;
	public AdsScoreRunnable(DevLoader loader, int gotScore){
	 owner =loader;
	 score =gotScore;
	}
	@Override
	public void run() {
		if(AdsManager.scoreListener != null){
			AdsManager.scoreListener.onScoreAdded(score);
		}
	}
}
