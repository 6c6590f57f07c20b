/*
 * Runnable run on a short-lived thread that posts a ToastShowRunnable to ToastUtil's main-looper
 * handler, moving the toast work onto the main thread.
 */
package unnamed;

import android.content.Context;

class ToastTask implements Runnable {
	private final String text;
	private final Context context;
	private final int duration;

	ToastTask(String text, Context context, int duration) {
		this.text = text;
		this.context = context;
		this.duration = duration;
	}

	@Override
	public void run() {
		ToastUtil.handler.post(new ToastShowRunnable(this, text, context, duration));
	}
}
