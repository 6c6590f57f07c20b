/*
 * Handles a click on the ad in NewTableScreenAdsView. It marks the ad with type 3, starts its
 * download through SoftDownloader on the view's context, and then dismisses the ads view.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.view.NewTableScreenAdsView;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class DialogAdClickListener implements View.OnClickListener {
	final NewTableScreenAdsView adsView;
	private final DevAdsVo adVo;

	public DialogAdClickListener(NewTableScreenAdsView adsView, DevAdsVo adVo) {
		this.adsView = adsView;
		this.adVo = adVo;
	}

	@Override
	public void onClick(View v) {
		adVo.setAd_type(3);
		SoftDownloader downloader = new SoftDownloader(adsView.context, null);
		downloader.download(adVo);
		adsView.dismiss();
	}
}
