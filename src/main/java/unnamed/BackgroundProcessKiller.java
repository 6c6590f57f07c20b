/*
 * Worker thread that walks the running app processes and asks the system to kill each one whose
 * name contains neither "android" nor this app's package name, logging every process it kills.
 * Start it with start() so the loop runs off the UI thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.brivelin.tool.radiatormaster.MainActivity;

import java.util.List;

// Kill程序
public class BackgroundProcessKiller extends Thread {
	final MainActivity activity;
	
	public BackgroundProcessKiller(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		
		// getRunningAppProcesses may return null, and then nothing is killed.
		if (null != list) {
			String packageName = activity.getPackageName();
			for (int i = 0; i < list.size(); i++) {
				String processName = list.get(i).processName.toString();
				// These are plain substring tests, so "com.android.phone" is skipped, and so is
				// any process of this app named as the package plus a suffix such as ":push".
				if (processName.indexOf("android") != -1 || processName.indexOf(packageName) != -1) {
					continue;
				}
				am.killBackgroundProcesses(processName);
				LogUtil.info(activity.className, "killBackgroundProcesses:" + i + " " + processName);
			}
		}
		
	}
}
