/*
 * Fetches an ad's icon with the adapter's loadImageSync call and stores the bitmap on the ad
 * object. Nothing is posted to the UI, so a view showing the icon must reread it from the ad.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.melvono.vip.feng.ui.view.MoreCustomAdsView.GEInfoListAdapter;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class AdapterIconLoader implements Runnable {
	final GEInfoListAdapter adapter;
	private final DevAdsVo adVo;

	public AdapterIconLoader(GEInfoListAdapter adapter, DevAdsVo adVo) {
		this.adapter = adapter;
		this.adVo = adVo;
	}

	@Override
	public void run() {
		Bitmap bp = adapter.asycImgApi.loadImageSync(adVo.getSoftIconUrl());
		adVo.setSoftIcon(bp);
	}
}
