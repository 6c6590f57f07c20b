/*
 * Click handler that opens HardwareActivity, or shows a please-wait toast while main cooling is
 * running.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.MainActivity;

// 硬件散热点击事件
public class MainHardwareClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	public MainHardwareClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventStats.onEvent(activity.activity, "onClickMainHardware");
		// Returning here keeps the hardware page from opening while the main cooling animation
		// still runs.
		if (MainActivity.isHeating(activity)) {
			ToastUtil.show(activity.activity, "正在散热中，请稍候...");
			return;
		}
		EventStats.onEvent(activity.activity, "onClickMainHardwareOK");
		activity.startActivity(new Intent(activity.activity, HardwareActivity.class));
	}
}
