/*
 * Runnable for a finished download on one row. After a success toast it restores the row exactly
 * as the error path does: speed text cleared, progress bar gone, button shown. It then hands
 * installing to the MyDownloadManager singleton, passing the offer's soft ID as a string;
 * SOFT_INSTALLING is left untouched here.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.melvono.vip.feng.ui.adapter.AdDownloadListener;
import cn.melvono.vip.feng.util.MyDownloadManager;

/**
 * A finished download: the row goes back to its button and the APK goes to the installer.
 */
public class DownloadFinishRunnable implements Runnable {
	final AdDownloadListener listener;

	public DownloadFinishRunnable(AdDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Toast.makeText(AdDownloadListener.getContext(listener), "下载成功", Toast.LENGTH_SHORT).show();
		AdDownloadListener.getTextView(listener).setText("");
		AdDownloadListener.getProgressBar(listener).setVisibility(View.GONE);
		AdDownloadListener.getButton(listener).setVisibility(View.VISIBLE);
		MyDownloadManager.getInstance().install(AdDownloadListener.getContext(listener),
				String.valueOf(AdDownloadListener.getVo(listener).getSoftID()));
	}
}
