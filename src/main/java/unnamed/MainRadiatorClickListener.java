/*
 * Click handler for the main radiator button. It starts cooling when no start time is saved and
 * none is running; if a start time exists, it shows a toast that cooling is already on.
 */
package unnamed;

import android.view.View;

import com.brivelin.tool.radiatormaster.MainActivity;

public class MainRadiatorClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	public MainRadiatorClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventStats.onEvent(activity.activity, "onClickMainRadiator");
		// A start time of 0 means no cooling window is saved.
		if (MainActivity.getStartTime(activity.activity) == 0L) {
			if (MainActivity.isHeating(activity) == false) {
				EventStats.onEvent(activity.activity, "onClickMainRadiatorOK");
				MainActivity.startHeatingFor(activity);
			}
		} else {
			ToastUtil.show(activity.activity, "已开启散热功能！");
		}
	}
}
