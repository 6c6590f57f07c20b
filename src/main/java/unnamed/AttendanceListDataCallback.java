package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.ScoreDeepTaskActivity;
import cn.melvono.vip.feng.util.LogUtil;

class AttendanceListDataCallback implements DataCallback {
	final AttendanceListLoader loader;

	AttendanceListDataCallback(AttendanceListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void processDataFail(Object obj) {
		// obj is cast to String for the log, so a non-string value throws here before message 1 is
		// sent.
		LogUtil.debug("ScoreDeepTaskActivity", (String) obj);
		ScoreDeepTaskActivity.getHandler(loader.activity).sendEmptyMessage(1);

	}

	@Override
	public void processDataSuccess(Object obj) {
		// A null result is ignored and no message reaches the activity's handler.
		if (obj != null) {
			String result = (String) obj;
			ScoreDeepTaskActivity.handleAttendanceList(loader.activity, result);

		}

	}
}
