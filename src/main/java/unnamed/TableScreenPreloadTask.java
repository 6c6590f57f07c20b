/*
 * Walks the manager's interstitial list by index and, for each ad without a popup bitmap, loads it
 * synchronously from its URL and stores it on the ad; ads that already have one are skipped, so a
 * rerun fetches only missing images.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

class TableScreenPreloadTask implements Runnable {
    final TableScreenAdsCallback callback;

    TableScreenPreloadTask(TableScreenAdsCallback callback) {
	this.callback = callback;
    }

    @Override
    public void run() {
	LogUtil.debug("AdsManager", "开始预加载插屏广告图片");
	// The list and its size are read from the manager on every pass.
	for (int i = 0; i < AdsManager.getTableScreenAds(callback.manager).size(); i++) {
	    DevAdsVo vo = (DevAdsVo) AdsManager.getTableScreenAds(callback.manager).get(i);
	    if (vo.getSoftPopImages() == null) {
		Bitmap bitmap = AdsManager.getImageLoader().loadImageSync(vo.getSoftPopImageUrl());
		((DevAdsVo) AdsManager.getTableScreenAds(callback.manager).get(i)).setSoftPopImages(bitmap);
		LogUtil.debug("AdsManager", "插屏广告预加载成功:" + i);
	    } else {
		LogUtil.debug("AdsManager", "插屏广告已加载:" + i);
	    }
	}
    }
}
