/*
 * Loads installed apps, recorded apps and groups, then the ads, all on DevFuns. Any exception is
 * logged and stops the steps after it, so the package lists and groups are in place before the ads
 * load.
 */
package unnamed;

import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.util.LogUtil;

public class DevFunsInitRunnable implements Runnable {
    final DevFuns devFuns;

    public DevFunsInitRunnable(DevFuns devFuns) {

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
