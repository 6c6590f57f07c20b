/*
 * Click handler for the prompt page's action button. A click with a network and a score of at
 * least 80 spends 80, marks the prompt confirmed, rewrites its text and saves the hardware feature
 * as enabled. A lower score shows the score and opens the point offer. After confirmation, the
 * next click only closes the page.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.AppControl;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

public class PromptWallClickListener implements View.OnClickListener {
	final PromptActivity activity;
	
	public PromptWallClickListener(PromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PromptActivity.isConfirmed(activity)) {
			activity.finish();
			return;
		}
		// checkNetwork shows its own toast when offline, so a failed check simply returns.
		if (NetUtil.checkNetwork(activity.activity, true) == false) {
			return;
		}
		
		int score = AppControl.getInstance().getScore(activity.activity);
		if (score >= 80) {
			EventStats.onEvent(activity.activity, "onClickWallOK");
			// The points are spent only when the score covers the full 80; a smaller balance is
			// not charged.
			AppControl.getInstance().spendScore(activity.activity, 80);
			PromptActivity.setConfirmed(activity, true);
			PromptActivity.getMessageOne(activity).setText("恭喜您，已成功激活“");
			PromptActivity.getMessageTwo(activity).setText("硬件散热");
			PromptActivity.getMessageThree(activity).setText("”功能");
			PromptActivity.getActionButton(activity).setText("我知道了");
			HardwareActivity.saveEnabled(activity.activity, true);
		} else {
			EventStats.onEvent(activity.activity, "onClickWallShow");
			ToastUtil.showLong(activity.activity, "当前积分" + score);
			AppControl.getInstance().showPointOffer(activity.activity, true);
		}
	}
}
