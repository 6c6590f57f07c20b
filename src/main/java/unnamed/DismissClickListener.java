/*
 * Dismisses the given NewTableScreenAdsView and does nothing else, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.view.NewTableScreenAdsView;

public class DismissClickListener implements View.OnClickListener {
	final NewTableScreenAdsView adsView;

	public DismissClickListener(NewTableScreenAdsView adsView) {
		this.adsView = adsView;
	}

	@Override
	public void onClick(View v) {
		adsView.dismiss();
	}
}
