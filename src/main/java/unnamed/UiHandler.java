/*
 * Handler bound to the looper it is given that keeps its AsyncImageApiImpl owner and adds no
 * message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;

/**
 * Delivers loaded images to their callbacks on the given (main) looper.
 */
public class UiHandler extends Handler {
	final AsyncImageApiImpl owner;

	public UiHandler(AsyncImageApiImpl owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
}
