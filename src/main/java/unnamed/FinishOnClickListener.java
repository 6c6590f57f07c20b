/*
 * Click listener that calls finish() on its DevFuns instance for any click, ignoring the clicked
 * view.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.DevFuns;

public class FinishOnClickListener implements View.OnClickListener {
    final DevFuns devFuns;

    public FinishOnClickListener(DevFuns devFuns) {

        this.devFuns = devFuns;
    }

    public void onClick(View paramView) {
        this.devFuns.finish();
    }
}
