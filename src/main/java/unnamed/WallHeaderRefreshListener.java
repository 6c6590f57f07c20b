/*
 * On pull-to-refresh, asks the wall's handler for a header-refresh load of the current tab, which
 * the handler runs as loadData with refresh set to true.
 */
package unnamed;

import android.os.Message;

import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.ui.view.PullToRefreshView;

public class WallHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final ScoreWallActivity activity;

    public WallHeaderRefreshListener(ScoreWallActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
	Message msg = Message.obtain();
	msg.what = ScoreWallActivity.LOAD_DATA_HEADFRESH;
	msg.arg1 = ScoreWallActivity.CURRENT_INDEX;

	activity.myHandler.sendMessage(msg);
    }
}
