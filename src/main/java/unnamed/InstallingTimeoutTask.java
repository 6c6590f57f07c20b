/*
 * Posted five minutes after a finished download; if the package is still not in the installed map,
 * removes it from SOFT_INSTALLING. A null soft or map skips this.
 */
package unnamed;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.DevConstants;

class InstallingTimeoutTask implements Runnable {
    final DownloadProgressListener listener;

    InstallingTimeoutTask(DownloadProgressListener listener) {
	this.listener = listener;
    }

    @Override
    public void run() {
	if (ScoreDetailActivity.getSoft(listener.activity) != null && DevConstants.SOFT_INSTALLED_MAP != null && !DevConstants.SOFT_INSTALLED_MAP.containsKey(ScoreDetailActivity.getSoft(listener.activity).getSoftPack())) {
	    DevConstants.SOFT_INSTALLING.remove(ScoreDetailActivity.getSoft(listener.activity).getSoftPack());
	}
    }
}
