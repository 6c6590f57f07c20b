/*
 * Dismisses the dialog it was given and does nothing else, whichever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.melvono.vip.feng.ui.view.TableScreenAdsView;

public class TableScreenDismissListener implements View.OnClickListener {
	final TableScreenAdsView tableAdsView;
	private final Dialog dialog;

	public TableScreenDismissListener(TableScreenAdsView tableAdsView,
			Dialog dialog) {
		this.tableAdsView = tableAdsView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
