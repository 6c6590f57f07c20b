/*
 * Turns messages into calls on ScoreDeepTaskActivity helpers for the held activity, chosen by
 * msg.what: 0 shows the egg count, 1 the request failure, 2 starts download and install, 3 handles
 * install success, 4 requests data again; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.melvono.vip.feng.ui.ScoreDeepTaskActivity;

/**
 * 页面消息响应处理
 */
public class DeepTaskHandler extends Handler {

	
	final ScoreDeepTaskActivity activity;
	
	private DeepTaskHandler(ScoreDeepTaskActivity activity) {
		this.activity = activity;
	}

	// 第二个参数不使用
	public DeepTaskHandler(ScoreDeepTaskActivity activity, DeepTaskHandler ignored) {
		this(activity);
	}

	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// arg1 carries the count as a number and is shown as text, so arg1 = 12 displays "12".
			int egg = msg.arg1;
			ScoreDeepTaskActivity.getEggView(activity).setText(String.valueOf(egg));
			break;
		case 1:
			ScoreDeepTaskActivity.showRequestFailed(activity);
			break;
		case 2:
			ScoreDeepTaskActivity.startDownloadInstall(activity);
			break;
		case 3:
			ScoreDeepTaskActivity.onInstallSuccess(activity);
			break;
		case 4:
			ScoreDeepTaskActivity.requestData(activity);
		default:
			break;
		}
	}

}
