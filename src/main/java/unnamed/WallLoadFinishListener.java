/*
 * When the wall finishes loading, ends the pull-to-refresh header state by calling
 * onHeaderRefreshComplete on the activity's view.
 */
package unnamed;

import cn.melvono.vip.feng.ui.ScoreWallActivity;

public class WallLoadFinishListener implements ScoreWallActivity.onLoadFinishListener {
    final ScoreWallActivity activity;

    public WallLoadFinishListener(ScoreWallActivity activity) {
	this.activity = activity;
    }

    /**
     * 加载完成回调
     */
    @Override
    public void onLoadingFinish() {
	activity.pullToRefreshView.onHeaderRefreshComplete();
    }
}
