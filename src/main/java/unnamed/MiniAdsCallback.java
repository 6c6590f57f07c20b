/*
 * Handles the mini ad list: on success it builds a MiniAdsView from the request's context and
 * list, stores it in the manager and puts it into the request's LinearLayout; a failure is only
 * logged.
 */
package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.MiniAdsView;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.RequestVo;

import java.util.List;

/**
 * MiniAdsCallback
 *
 */
public class MiniAdsCallback implements DataCallback {
    final AdsManager manager;
    private final RequestVo vo;

    public MiniAdsCallback(AdsManager manager, RequestVo vo) {
	this.manager = manager;
	this.vo = vo;
    }

    /**
     * 显示迷你广告
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    public void showMiniAds(List data) {
	// A null list leaves the layout untouched; an empty list still builds and shows a view.
	if (data != null) {
	    LogUtil.debug("AdsManager", "迷你广告加载成功");
	    AdsManager.setMiniAdsView(manager, new MiniAdsView(vo.getContext(), data));
	    // Clearing first leaves the new view as the layout's only child.
	    vo.getLinearLayout().removeAllViews();
	    vo.getLinearLayout().addView(AdsManager.getMiniAdsView(manager));
	}
    }

    /**
     * 加载数据出错
     */
    @Override
    public void processDataFail(Object data) {
	LogUtil.debug("AdsManager", "loadMiniAds FAIL");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void processDataSuccess(Object data) {
	// The cast is unchecked, so any List is passed through.
	showMiniAds((List<DevAdsVo>) data);
    }
}
