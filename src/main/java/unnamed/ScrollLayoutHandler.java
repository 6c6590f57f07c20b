/*
 * Snaps the ScrollLayout to the screen index carried in arg1 of every message, whatever its what
 * value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.melvono.vip.feng.ui.view.ScrollLayout;

public class ScrollLayoutHandler extends Handler {
	final ScrollLayout scrollLayout;

	public ScrollLayoutHandler(ScrollLayout scrollLayout) {
		this.scrollLayout = scrollLayout;

	}

	@Override
	public void handleMessage(Message msg) {
		scrollLayout.snapToScreen(msg.arg1);
		super.handleMessage(msg);
	}
}
