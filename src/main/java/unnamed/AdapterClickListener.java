/*
 * Marks the clicked ad with type 3 and starts its download through a new SoftDownloader built on
 * the adapter's context. The type is set first, so the download sees it.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.view.MoreCustomAdsView.GEInfoListAdapter;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class AdapterClickListener implements View.OnClickListener {
	final GEInfoListAdapter adapter;
	private final DevAdsVo adVo;

	public AdapterClickListener(GEInfoListAdapter adapter, DevAdsVo adVo) {
		this.adapter = adapter;
		this.adVo = adVo;
	}

	@Override
	public void onClick(View v) {
		adVo.setAd_type(3);
		new SoftDownloader(adapter.context, null).download(adVo);
	}
}
