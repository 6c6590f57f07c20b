/*
 * Click handler that opens HardwareActivity from the prompt page and then finishes the prompt.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivelin.tool.radiatormaster.HardwareActivity;
import com.brivelin.tool.radiatormaster.PromptActivity;

// 启用功能
public class PromptHardwareClickListener implements View.OnClickListener {
	final PromptActivity activity;
	
	public PromptHardwareClickListener(PromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.activity, HardwareActivity.class));
		// Finishing after the start removes the prompt from the back stack, so Back does not
		// return to it.
		activity.finish();
	}
}
