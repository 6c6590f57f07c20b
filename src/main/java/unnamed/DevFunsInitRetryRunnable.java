/*
 * Runs the DevFuns loading steps in this order: installed apps, recorded apps, groups, then ads.
 * Any exception is logged and skips the remaining steps, and the same four steps appear in
 * DevFunsInitRunnable.
 */
package unnamed;

import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.util.LogUtil;

public class DevFunsInitRetryRunnable implements Runnable {
    final DevFuns devFuns;

    public DevFunsInitRetryRunnable(DevFuns devFuns) {

        this.devFuns = devFuns;
    }

    @Override
    public void run() {
        try {
            DevFuns.loadInstalledApps(this.devFuns);
            DevFuns.loadRecordedApps(this.devFuns);
            DevFuns.loadGroups(this.devFuns);
            DevFuns.loadAds(this.devFuns);
        } catch (Exception localException) {
            LogUtil.logException("DevFuns", localException);
        }
    }
}
