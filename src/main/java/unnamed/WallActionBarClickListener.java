/*
 * Forwards a tab click on the custom action bar to the wall activity by passing the tapped index
 * to select.
 */
package unnamed;

import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.ui.view.MyHorizontalScrollView;

public class WallActionBarClickListener implements MyHorizontalScrollView.MyActionBarOnclickListener {
    final ScoreWallActivity activity;

    public WallActionBarClickListener(ScoreWallActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onclickCallback(int index) {
	activity.select(index);
    }
}
