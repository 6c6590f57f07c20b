/*
 * Runnable for a failed download on one row. It toasts a retry message and takes the offer's
 * package out of DevConstants.SOFT_INSTALLING unless SOFT_INSTALLED_MAP already holds it. It then
 * puts the row back: the speed text is cleared, the progress bar hidden and the button shown. The
 * views and the offer all come through AdDownloadListener's static getters.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.melvono.vip.feng.ui.adapter.AdDownloadListener;
import cn.melvono.vip.feng.util.DevConstants;

/**
 * A failed download: toast, and the row goes back to its button.
 */
public class DownloadErrorRunnable implements Runnable {
	final AdDownloadListener listener;

	public DownloadErrorRunnable(AdDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Toast.makeText(AdDownloadListener.getContext(listener), "下载失败，请稍后再试.", Toast.LENGTH_SHORT).show();
		// Same rule as the detail screen: a package not yet in the installed map leaves SOFT_INSTALLING.
		if (!DevConstants.SOFT_INSTALLED_MAP.containsKey(AdDownloadListener.getVo(listener).getSoftPack())) {
			DevConstants.SOFT_INSTALLING.remove(AdDownloadListener.getVo(listener).getSoftPack());
		}
		AdDownloadListener.getTextView(listener).setText("");
		AdDownloadListener.getProgressBar(listener).setVisibility(View.GONE);
		AdDownloadListener.getButton(listener).setVisibility(View.VISIBLE);
	}
}
