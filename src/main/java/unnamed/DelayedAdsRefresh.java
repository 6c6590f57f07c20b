/*
 * A thread that sleeps for the given number of milliseconds and then sends empty message 3 to the
 * handler that HandlerProvider returns for AdsManager's context. Call start(), not run(), to keep
 * the wait off the calling thread.
 */
package unnamed;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.HandlerProvider;
import cn.melvono.vip.feng.util.LogUtil;

public class DelayedAdsRefresh extends Thread {
    private final long go;
    final AdsManager going;

    public DelayedAdsRefresh(AdsManager paramAdsManager, long paramLong) {
        this.going = paramAdsManager;
        this.go = paramLong;
    }

    public void run() {
        try {
            Thread.sleep(this.go);
        } catch (InterruptedException localInterruptedException) {
            LogUtil.logException("AdsManager", localInterruptedException);
        }
        HandlerProvider.getHandler(AdsManager.getContext()).sendEmptyMessage(3);
    }
}
