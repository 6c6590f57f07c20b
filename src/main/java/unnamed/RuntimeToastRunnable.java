/*
 * Shows a long toast saying the required running time was not reached, so the score was not
 * granted, using the score unit that ScoreHelper reports for the loader's context.
 */
package unnamed;

import android.widget.Toast;

import cn.melvono.vip.feng.util.DevLoader;
import cn.melvono.vip.feng.util.ScoreHelper;

public class RuntimeToastRunnable implements Runnable{
	final DevLoader owner;
	public RuntimeToastRunnable(DevLoader loader){
	  owner =loader;
	}
	@Override
	public void run() {
		String unit = ScoreHelper.getInstance(owner.getContext()).getScoreUnit(owner.getContext());			
		Toast.makeText(owner.getContext(), "您没有到达规定的运行时间，获取"+unit+"失败.", Toast.LENGTH_LONG).show();
	}
}
