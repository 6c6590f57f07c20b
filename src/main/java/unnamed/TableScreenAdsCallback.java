/*
 * Stores the interstitial ad list in the manager on success, then queues TableScreenPreloadTask on
 * the shared TaskExecutor to fetch each ad's popup image in the background; a failure is only
 * logged.
 */
package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * TableScreenAdsCallback
 *
 */
public class TableScreenAdsCallback implements DataCallback {
    final AdsManager manager;

    public TableScreenAdsCallback(AdsManager manager) {
	this.manager = manager;
    }

    public void showTableScreenAds(List data) {
	LogUtil.debug("AdsManager", "插屏广告加载成功");
	// This must precede the queued task, which reads the list back from the manager instead of
	// receiving it.
	AdsManager.setTableScreenAds(manager, data);
	// 预加载插屏广告的图片
	TableScreenPreloadTask task = new TableScreenPreloadTask(this);
	TaskExecutor.getInstance().execute(task);
    }

    /**
     * 加载数据出错
     */
    @Override
    public void processDataFail(Object data) {
	LogUtil.debug("AdsManager", "loadTableScreenAds fail");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void processDataSuccess(Object data) {
	showTableScreenAds((List<DevAdsVo>) data);
    }

}
