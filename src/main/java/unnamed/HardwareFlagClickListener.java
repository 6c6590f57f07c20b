/*
 * Click handler for the hardware page flag that logs the click. When cooling is idle and the
 * remaining value is under 80, it opens PromptActivity, unless usage is negative or the feature is
 * already enabled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

// 硬件页标识的点击事件
public class HardwareFlagClickListener implements View.OnClickListener {
	final HardwareActivity activity;
	
	public HardwareFlagClickListener(HardwareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventStats.onEvent(activity.activity, "onClickHardwareFlag");
		// Both conditions must hold. At 80 or above, or while heating, the click only logs.
		if (!HardwareActivity.isHeating(activity) && HardwareActivity.getRemaining(activity) < 80) {
			int state = HardwareActivity.getUsage(activity.activity);
			if (state < 0 || HardwareActivity.isEnabled(activity.activity)) {
				return;
			}
			EventStats.onEvent(activity.activity, "onClickHardwareFlagOK");
			Intent intent = new Intent(activity.activity, PromptActivity.class);
			// A positive usage sends TAG 3 and a usage of exactly 0 sends TAG 2; negative usage
			// already returned above.
			intent.putExtra(
					"TAG", 
						state > 0 ? 
								3
								: 2
					);
			activity.startActivity(intent);
		}
	}
}
