/*
 * Runnable posted once per progress sample of a download. It switches the row into its downloading
 * look only where needed: the progress bar and speed text become visible if gone, and the button
 * becomes invisible if shown. It then writes the progress and the speed. Repeated samples
 * therefore leave visibility alone and only update those two values.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.adapter.AdDownloadListener;

/**
 * Shows a download's progress in its row: the ring and the speed take the button's place.
 */
public class ProgressUpdateRunnable implements Runnable {
	final AdDownloadListener listener;
	private final String speed;
	private final int progress;

	public ProgressUpdateRunnable(AdDownloadListener listener, String speed, int progress) {
		this.listener = listener;
		this.speed = speed;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (AdDownloadListener.getProgressBar(listener).getVisibility() == View.GONE) {
			AdDownloadListener.getProgressBar(listener).setVisibility(View.VISIBLE);
		}
		if (AdDownloadListener.getTextView(listener).getVisibility() == View.GONE) {
			AdDownloadListener.getTextView(listener).setVisibility(View.VISIBLE);
		}
		// INVISIBLE keeps the button's space while the download runs; the finish and error tasks
		// show it again.
		if (AdDownloadListener.getButton(listener).getVisibility() == View.VISIBLE) {
			AdDownloadListener.getButton(listener).setVisibility(View.INVISIBLE);
		}
		AdDownloadListener.getProgressBar(listener).setProgress(progress);
		AdDownloadListener.getTextView(listener).setText(speed);
	}
}
