/*
 * Click listener fixed to one offer that passes its adapter and that offer to the static
 * AdListAdapter.handleAdClick. Because the offer is set at construction, each row needs its own
 * instance.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.adapter.AdListAdapter;
import cn.melvono.vip.feng.vo.DevAdsVo;

/**
 * A tap on an offer row or its button opens the offer's detail screen.
 */
public class OpenDetailClickListener implements View.OnClickListener {
	final AdListAdapter adapter;
	private final DevAdsVo ad;

	public OpenDetailClickListener(AdListAdapter adapter, DevAdsVo ad) {
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		AdListAdapter.handleAdClick(adapter, ad);
	}
}
