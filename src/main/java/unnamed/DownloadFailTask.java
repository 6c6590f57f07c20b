/*
 * Posted to the detail screen's handler after a download error: shows a failure toast and, unless
 * the package is already in the installed map, removes it from SOFT_INSTALLING.
 */
package unnamed;

import android.widget.Toast;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.DevConstants;

class DownloadFailTask implements Runnable {
    final DownloadProgressListener listener;

    DownloadFailTask(DownloadProgressListener listener) {
	this.listener = listener;
    }

    @Override
    public void run() {
	Toast.makeText(ScoreDetailActivity.getContext(listener.activity), "下载失败，请稍后再试.", Toast.LENGTH_SHORT).show();
	// A null soft or a null installed map skips the removal.
	if (ScoreDetailActivity.getSoft(listener.activity) != null && DevConstants.SOFT_INSTALLED_MAP != null && !DevConstants.SOFT_INSTALLED_MAP.containsKey(ScoreDetailActivity.getSoft(listener.activity).getSoftPack())) {
	    DevConstants.SOFT_INSTALLING.remove(ScoreDetailActivity.getSoft(listener.activity).getSoftPack());
	}
    }
}
