/*
 * Handles the single-item custom ad list by building a SingleCustomAdsView from the stored context
 * and the list, swallowing any exception from its constructor; the view is not kept here.
 */
package unnamed;

import android.content.Context;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.SingleCustomAdsView;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * SingleCustomAdsCallback
 *
 */
public class SingleCustomAdsCallback implements DataCallback {
    final AdsManager manager;
    private final Context context;

    public SingleCustomAdsCallback(AdsManager manager, Context context) {
	this.manager = manager;
	this.context = context;
    }

    public void showSingleCustomAds(List data) {
	// data.size() runs outside the try, so a null list throws before the view is attempted.
	LogUtil.debug("AdsManager", "自定义广告(单项)加载成功,大小：" + data.size());
	try {
	    SingleCustomAdsView s = new SingleCustomAdsView(context, data);
	} catch (Exception e) {
	    // view creation errors are ignored
	}
    }

    /**
     * 加载数据出错
     */
    @Override
    public void processDataFail(Object data) {
	// A failure is only logged; nothing is shown.
	LogUtil.debug("AdsManager", "loadSingleCustomAds fail");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void processDataSuccess(Object data) {
	showSingleCustomAds((List<DevAdsVo>) data);
    }

}
