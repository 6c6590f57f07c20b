/*
 * DataCallback for an interactive-ads request. On success the result is taken as a List. The
 * request's LinearLayout is emptied, a new InteractiveAdsView is built from the list and recorded
 * on the AdsManager, and that view is added to the layout. Failure is only logged.
 */
package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.InteractiveAdsView;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.RequestVo;

import java.util.List;

public class InteractiveAdsCallback implements DataCallback {
    private final RequestVo vo;
    final AdsManager adsManager;

    public InteractiveAdsCallback(AdsManager adsManager, RequestVo vo) {
        this.adsManager = adsManager;
        this.vo = vo;
    }

    public void showInteractiveAds(List list) {
        LogUtil.debug("AdsManager", "交互广告加载成功");
        // Clearing first means repeated successes leave a single ad view in the layout instead of
        // a stack.
        this.vo.getLinearLayout().removeAllViews();
        AdsManager.setInteractiveAdsView(adsManager, new InteractiveAdsView(this.vo.getContext(), list));
        this.vo.getLinearLayout().addView(AdsManager.getInteractiveAdsView(adsManager));
    }

    @Override
    public void processDataFail(Object paramString) {
        LogUtil.debug("AdsManager", "loadInteractiveAds fail");
    }

    @Override
    public void processDataSuccess(Object paramList) {
        // The cast assumes the result is a List; any other type throws ClassCastException here.
        showInteractiveAds((List) paramList);
    }
}
