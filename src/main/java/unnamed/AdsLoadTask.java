/*
 * Runnable that requests the currency configuration by passing a key made of the device ID
 * followed directly by the version name to RequestFactory, with a CurrencyConfigCallback tied to
 * this task.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.DeviceInfo;

public class AdsLoadTask implements Runnable {
    final AdsManager manager;

    public AdsLoadTask(AdsManager manager) {
	this.manager = manager;
    }

    @Override
    public void run() {
	String wap_result_by_gold_coin = new StringBuilder(String.valueOf(DeviceInfo.getDeviceId())).append(DeviceInfo.getVersionName()).toString();
	// The callback reaches the manager through this task's field.
	RequestFactory.getInstance().loadDataNormal(AdsManager.getContext(), wap_result_by_gold_coin, null, null, new CurrencyConfigCallback(this));

    }
}
