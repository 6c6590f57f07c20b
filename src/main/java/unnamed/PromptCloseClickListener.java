/*
 * Click handler that closes the prompt page.
 */
package unnamed;

import android.view.View;

import com.brivelin.tool.radiatormaster.PromptActivity;

// 关闭提示页
public class PromptCloseClickListener implements View.OnClickListener {
	final PromptActivity activity;
	
	public PromptCloseClickListener(PromptActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
