/*
 * Handles the multi-item custom ad list by building a MoreCustomAdsView from the stored context
 * and the list; the view is neither attached nor kept here, and a failure is only logged.
 */
package unnamed;

import android.content.Context;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.MoreCustomAdsView;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * MoreCustomAdsCallback
 *
 */
public class MoreCustomAdsCallback implements DataCallback {
    final AdsManager manager;
    private final Context context;

    public MoreCustomAdsCallback(AdsManager manager, Context context) {
	this.manager = manager;
	this.context = context;
    }

    /**
     * 显示多项广告
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    public void showMoreCustomAds(List data) {
	LogUtil.debug("AdsManager", "自定义广告(多项)加载成功");
	// There is no null check here, unlike the mini-ad callback, so a null list goes straight to
	// the view's constructor.
	MoreCustomAdsView moreCustomAdsView = new MoreCustomAdsView(context, data);
    }

    /**
     * 加载数据出错
     */
    @Override
    public void processDataFail(Object data) {
	LogUtil.debug("AdsManager", "loadMoreCustomAds fail");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void processDataSuccess(Object data) {
	showMoreCustomAds((List<DevAdsVo>) data);
    }

}
