/*
 * Click handler for the hardware start button that logs the click. When the remaining value is
 * under 80, it either starts cooling or opens PromptActivity. At 80 or above it only shows a toast
 * saying the hardware is fine.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

// 开始硬件散热的点击事件
public class HardwareStartClickListener implements View.OnClickListener {
	final HardwareActivity activity;
	
	public HardwareStartClickListener(HardwareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventStats.onEvent(activity.activity, "onClickHardwareStart");
		if (HardwareActivity.getRemaining(activity) < 80) {
			int status = HardwareActivity.getUsage(activity.activity);
			// A negative usage starts cooling at once, bypassing the enabled check.
			if (status < 0) { //默认开启散热
				EventStats.onEvent(activity.activity, "onClickHardwareStartOK");
				HardwareActivity.startHeatingFor(activity);
				return;
			}
			if (!HardwareActivity.isEnabled(activity.activity)) {
				EventStats.onEvent(activity.activity, "onClickHardwareStartPrompt");
				Intent intent = new Intent(activity.activity, PromptActivity.class);
				// When the feature is not enabled, it sends TAG 3 for a positive usage and TAG 2
				// for zero, the same as the hardware flag listener.
				intent.putExtra(
						"TAG",
							status > 0 ?
									3
									: 2
						);
				activity.startActivity(intent);
			} else {
				EventStats.onEvent(activity.activity, "onClickHardwareStartOK");
				HardwareActivity.startHeatingFor(activity);
			}
		} else {
			ToastUtil.show(activity.activity, "当前硬件状态良好，无需散热");
		}
	}
}
