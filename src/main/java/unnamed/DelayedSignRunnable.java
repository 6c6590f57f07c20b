/*
 * Clears a stalled install: if the listener's offer is still absent from SOFT_INSTALLED_MAP, its
 * package is removed from SOFT_INSTALLING. A package that did get installed stays in
 * SOFT_INSTALLING.
 */
package unnamed;

import cn.melvono.vip.feng.ui.adapter.AdDownloadListener;
import cn.melvono.vip.feng.util.DevConstants;

/**
 * Five minutes after a deep task's download: a package still not in the installed map is dropped
 * from SOFT_INSTALLING, as the detail screen's install timeout does.
 */
public class DelayedSignRunnable implements Runnable {
	final AdDownloadListener listener;

	public DelayedSignRunnable(AdDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Both maps are keyed by package name, so the offer's softPack links the two.
		if (!DevConstants.SOFT_INSTALLED_MAP.containsKey(AdDownloadListener.getVo(listener).getSoftPack())) {
			DevConstants.SOFT_INSTALLING.remove(AdDownloadListener.getVo(listener).getSoftPack());
		}
	}
}
