/*
 * Runnable that hands MainActivity to MainActivityTask.run when executed.
 */
package unnamed;

import com.brivelin.tool.radiatormaster.MainActivity;

public class MainStartRunnable implements Runnable {
	final MainActivity activity;
	
	public MainStartRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MainActivityTask.run(activity);
	}
}
