/*
 * Click handler for the home-page flag. When cooling is idle it logs an OK event and, if the
 * hardware feature is not enabled, opens PromptActivity with TAG 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.MainActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

// HOME-Flag点击事件的处理
public class MainFlagClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	public MainFlagClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventStats.onEvent(activity.activity, "onClickMainFlag");
		if (MainActivity.isHeating(activity) == false) {
			EventStats.onEvent(activity.activity, "onClickMainFlagOK");
			
			// The OK event above is logged even when the feature is already enabled, in which case
			// the click opens nothing.
			if (!HardwareActivity.isEnabled(activity.activity)) {
				Intent intent = new Intent(activity.activity, PromptActivity.class);
				intent.putExtra("TAG", 
						0);
				activity.startActivity(intent);
			}
		}
	}
}
