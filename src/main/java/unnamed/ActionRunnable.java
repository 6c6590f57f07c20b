/*
 * Runnable that hands one fixed message to the shared UI message callback when it runs, for
 * example after it is posted to another thread.
 */
package unnamed;

import cn.melvono.vip.feng.ui.util.UiCallbacks;
import cn.melvono.vip.feng.util.DevLoader;

public class ActionRunnable implements Runnable{
	final DevLoader owner;
	private final String message;
	public ActionRunnable(DevLoader loader,String msg){
		owner =loader;
		message=msg;
	}
	public void run() {
		UiCallbacks.messageCallback.onMessage(message);
	}
}
