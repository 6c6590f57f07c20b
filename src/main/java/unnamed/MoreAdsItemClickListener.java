/*
 * Handles a click on a list row of MoreCustomAdsView. It resets the static AdsManager.adSource to
 * 0, takes the ad at the clicked position and starts its download, leaving the ad's type
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.MoreCustomAdsView;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class MoreAdsItemClickListener implements AdapterView.OnItemClickListener {
	final MoreCustomAdsView moreAdsView;

	public MoreAdsItemClickListener(MoreCustomAdsView moreAdsView) {
		this.moreAdsView = moreAdsView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AdsManager.adSource = 0;
		// position indexes moreAdsView.list directly, so that list must match the rows the list
		// view shows.
		DevAdsVo adVo = moreAdsView.list.get(position);
		SoftDownloader downloader = new SoftDownloader(moreAdsView.context,
				null);
		downloader.download(adVo);
	}

}
