/*
 * Dispatches score-wall messages: load codes go to loadData with a refresh flag, and the others
 * update the deep-task count and score views. Senders include the broadcast receiver, the refresh
 * listener and the score fetch task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.ScoreWallActivity;

public class WallMessageHandler extends Handler {
    final ScoreWallActivity activity;

    private WallMessageHandler(ScoreWallActivity activity) {
	super();
	this.activity = activity;
    }

    /**
     * The second argument is unused; it only selects this public constructor.
     */
    public WallMessageHandler(ScoreWallActivity activity, WallMessageHandler ignored) {
	this(activity);
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case ScoreWallActivity.LOAD_DATA_NORMAL:
	    activity.loadData(msg, false);
	    break;
	case ScoreWallActivity.LOAD_DATA_HEADFRESH:
	    activity.loadData(msg, true);
	    break;
	case ScoreWallActivity.CHANGE_DEEP_TASK:
	    // 任务个数改变
	    String taskNum = (String) msg.obj;
	    if (taskNum != null && activity.tv_deep_task_num != null) {
		activity.tv_deep_task_num.setText(taskNum);
	    }
	    break;
	case ScoreWallActivity.CHANGE_MY_SCORE:
	    // 设置当前积分

	    int score = msg.arg1;
	    // Negative scores or a disabled showScore setting leave the score view as it was.
	    if (score >= 0 && activity.tv_scorewall_score != null && AdsManager.showScore) {
		activity.tv_scorewall_score.setText(String.valueOf(score));
		activity.tv_scorewall_score.setVisibility(View.VISIBLE);
	    }
	    break;
	case ScoreWallActivity.REDUCE_DEEP_TASK:
	    // 签到成功，签到任务减一
	    String text = activity.tv_deep_task_num.getText().toString();
	    if (text != null && text.trim().length() > 0) {
		int number = Integer.valueOf(text) - 1;
		// The count is clamped at zero: "1" becomes "0" and "0" stays "0".
		number = number >= 0 ? number : 0;
		text = String.valueOf(number);
		activity.tv_deep_task_num.setText(text);
	    }
	    break;
	default:
	    break;
	}
    }

}
