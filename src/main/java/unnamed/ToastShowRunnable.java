/*
 * Main-thread step of showing a toast. Under ToastUtil.lock it reuses the one shared Toast by
 * replacing its text, or creates it on first use, then shows it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class ToastShowRunnable implements Runnable {
	final ToastTask task;
	private final String text;
	private final Context context;
	private final int duration;

	ToastShowRunnable(ToastTask task, String text, Context context, int duration) {
		this.task = task;
		this.text = text;
		this.context = context;
		this.duration = duration;
	}

	@Override
	public void run() {
		synchronized (ToastUtil.lock) {
			// Once the shared toast exists, later calls change only its text. Their context and
			// duration are ignored, and a newer message replaces the one on screen.
			if (ToastUtil.toast != null) {
				ToastUtil.toast.setText(text);
			} else {
				ToastUtil.toast = Toast.makeText(context, text, duration);
			}
			ToastUtil.toast.show();
		}
	}
}
