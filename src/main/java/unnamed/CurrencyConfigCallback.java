/*
 * Applies the currency configuration reply: when status is "1" it stores the currency name and
 * rate in the manager's currency config and sets the global DEV_RUNTIME from openTime; errors and
 * failures are only logged.
 */
package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.LogUtil;

import org.json.JSONObject;

class CurrencyConfigCallback implements DataCallback {
    final AdsLoadTask task;

    CurrencyConfigCallback(AdsLoadTask task) {
	this.task = task;
    }

    @Override
    public void processDataSuccess(Object data) {
	if (data != null) {
	    try {
		String jsonStr = (String) data;
		// A missing key, bad JSON or a non-string result throws into the catch below.
		JSONObject json = new JSONObject(jsonStr);
		String status = json.getString("status");
		if (status != null && status.equals("1")) {
		    String currencyName = json.getString("currencyName");
		    LogUtil.debug("AdsManager", "currencyName:" + currencyName);
		    String currencyRate = json.getString("currencyRate");
		    LogUtil.debug("AdsManager", "currencyRate:" + currencyRate);
		    // DEV_RUNTIME is written before the config setters, so a rate such as "abc" fails in
		    // parseFloat after openTime and the name are already stored.
		    DevConstants.DEV_RUNTIME = json.getInt("openTime");
		    AdsManager.getCurrencyConfig(task.manager).setCurrencyName(AdsManager.getContext(), currencyName);
		    AdsManager.getCurrencyConfig(task.manager).setCurrencyRate(AdsManager.getContext(), Float.parseFloat(currencyRate));
		}
	    } catch (Exception e) {
		LogUtil.error("AdsManager", e);
	    }
	}
    }

    @Override
    public void processDataFail(Object data) {
	LogUtil.debug("AdsManager", data.toString());
    }
}
