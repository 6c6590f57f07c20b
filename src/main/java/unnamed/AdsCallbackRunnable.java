/*
 * Runnable that reports a score to the static score listener and then a message to the UI message
 * callback. Each step is skipped when its static target is null.
 */
package unnamed;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.util.UiCallbacks;
import cn.melvono.vip.feng.util.DevLoader;

public class AdsCallbackRunnable implements Runnable{
	final DevLoader owner;
	private final int score;
	private final String message;
	public AdsCallbackRunnable(DevLoader loader, int gotScore, String msg){
	 owner =loader;
	 score =gotScore;
	 message=msg;
	}
	@Override
	public void run() {
		if(AdsManager.scoreListener != null){
			AdsManager.scoreListener.onScoreAdded(score);
		}
		// The message is sent even when no score listener is set.
		if(UiCallbacks.messageCallback != null)
		UiCallbacks.messageCallback.onMessage(message);
	  
		
	}
}
