/*
 * Marks the screen's soft as installed: adds it to the shared installed map under its package when
 * absent, sets installed to 1 and score state to 0, saves it through the screen's DAO, then starts
 * DevJiFenService.
 */
package unnamed;

import android.content.Intent;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DevJiFenService;
import cn.melvono.vip.feng.util.LogUtil;

public class InstallCompleteTask implements Runnable {
    final ScoreDetailActivity activity;

    public InstallCompleteTask(ScoreDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	// A null map skips the put, but the status update, save and service start still run.
	if (DevConstants.SOFT_INSTALLED_MAP != null && !DevConstants.SOFT_INSTALLED_MAP.containsKey(ScoreDetailActivity.getSoft(activity).getSoftPack())) {
	    LogUtil.debug("DevFuns", "将此软件添加进已安装列表并修改此软件在数据库中的签到状态为未签到，可以签到signId:" + ScoreDetailActivity.getSoft(activity).getSignid());
	    DevConstants.SOFT_INSTALLED_MAP.put(ScoreDetailActivity.getSoft(activity).getSoftPack(), ScoreDetailActivity.getSoft(activity));
	}
	ScoreDetailActivity.getSoft(activity).setInstalled(1);
	ScoreDetailActivity.getSoft(activity).setSoftScoreState(0);
	ScoreDetailActivity.getDao(activity).update(ScoreDetailActivity.getSoft(activity));
	Intent intent = new Intent(ScoreDetailActivity.getContext(activity), DevJiFenService.class);
	ScoreDetailActivity.getContext(activity).startService(intent);
    }
}
