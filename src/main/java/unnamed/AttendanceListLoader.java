/*
 * Prepares the activity, then requests attendance_list.php from the server URL.
 * AttendanceListDataCallback gets the reply: it passes a string result to the activity, or sends
 * message 1 on failure.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.ScoreDeepTaskActivity;
import cn.melvono.vip.feng.util.DeviceInfo;

public class AttendanceListLoader implements Runnable {
	final ScoreDeepTaskActivity activity;

	public AttendanceListLoader(ScoreDeepTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// prepareLoad runs before the request is issued, so the activity is set up before any
		// reply can arrive.
		ScoreDeepTaskActivity.prepareLoad(activity);
		String url = DeviceInfo.getServerUrl()
				+ "attendance_list.php";
		RequestFactory.getRequestApi().loadDataNormal(ScoreDeepTaskActivity.getContext(activity), url, null, null,
				new AttendanceListDataCallback(this));

	}
}
