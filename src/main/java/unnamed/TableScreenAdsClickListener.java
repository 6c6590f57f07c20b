/*
 * Handles a click on TableScreenAdsView. It marks the ad with type 3, starts its download through
 * SoftDownloader on the view's context, and then dismisses the dialog passed in.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.melvono.vip.feng.ui.view.TableScreenAdsView;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class TableScreenAdsClickListener implements View.OnClickListener {
	final TableScreenAdsView tableAdsView;
	private final DevAdsVo adVo;
	private final Dialog dialog;

	public TableScreenAdsClickListener(TableScreenAdsView tableAdsView,
			DevAdsVo vo, Dialog dialog) {
		this.tableAdsView = tableAdsView;
		this.adVo = vo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		adVo.setAd_type(3);
		SoftDownloader downloader = new SoftDownloader(tableAdsView.context,
				null);
		downloader.download(adVo);
		// Only the given dialog is closed here, not tableAdsView itself.
		dialog.dismiss();
	}
}
