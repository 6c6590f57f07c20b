/*
 * Handles a click on SingleCustomAdsView. It sets the static AdsManager.adSource to 0 and the ad's
 * type to 3, then starts the download through a new SoftDownloader on the view's context.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.SingleCustomAdsView;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class SingleCustomAdsClickListener implements View.OnClickListener {
	final SingleCustomAdsView singleAdsView;
	private final DevAdsVo adVo;

	public SingleCustomAdsClickListener(SingleCustomAdsView singleAdsView,
			DevAdsVo vo) {
		this.singleAdsView = singleAdsView;
		this.adVo = vo;
	}

	@Override
	public void onClick(View view) {
		AdsManager.adSource = 0;
		adVo.setAd_type(3);
		SoftDownloader downloader = new SoftDownloader(singleAdsView.context,
				null);
		downloader.download(adVo);
	}
}
