/*
 * Handles the scroll wall's messages. Message 0 closes the loading dialog and builds the wall from
 * the filled lists. Message 1 shows the error text and hides the loading view and the list. Other
 * codes are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.melvono.vip.feng.ui.view.ScrollWallContent;

public class ScrollWallHandler extends Handler {
	final ScrollWallContent scrollWallContent;

	public ScrollWallHandler(ScrollWallContent scrollWallContent,
			Context context) {
		// Bound to the main looper, so messages sent from any thread are handled on the UI thread,
		// where the views can be touched.
		super(context.getMainLooper());
		this.scrollWallContent = scrollWallContent;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 关闭加载对话框
			scrollWallContent.closeLoading();

			scrollWallContent.initScrollWall();
			break;
		case 1:
			// 显示错误提示信息
			scrollWallContent.tv_error.setVisibility(View.VISIBLE);
			scrollWallContent.ra_loading.setVisibility(View.GONE);
			scrollWallContent.lv_content.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
