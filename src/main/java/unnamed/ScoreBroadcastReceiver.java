/*
 * Turns score-wall broadcasts into messages for the wall's handler, matched by intent action. A
 * task broadcast forwards the deepTask string; a score change asks for a score update; score
 * success and error trigger a header refresh of the current tab, and success and sign-in also call
 * getScore first. A message is sent for every broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import cn.melvono.vip.feng.ui.ScoreWallActivity;

/**
 * 广播监听更新软件
 */
public class ScoreBroadcastReceiver extends BroadcastReceiver {
    final ScoreWallActivity activity;

    private ScoreBroadcastReceiver(ScoreWallActivity activity) {
	super();
	this.activity = activity;
    }

    /**
     * The second argument is unused; it only selects this public constructor.
     */
    public ScoreBroadcastReceiver(ScoreWallActivity activity, ScoreBroadcastReceiver ignored) {
	this(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	String action = intent.getAction();
	// An unknown action, or a task action without deepTask, still sends this message with its
	// default fields.
	Message msg = Message.obtain();
	if (action != null && action.equals("cn.melvono.get.task")) {
	    String taskNum = intent.getStringExtra("deepTask");
	    if (taskNum != null) {
		msg.what = ScoreWallActivity.CHANGE_DEEP_TASK;
		msg.obj = taskNum;
	    }
	} else if (action != null && action.equals("cn.melvono.change.score")) {
	    msg.what = ScoreWallActivity.CHANGE_MY_SCORE;
	} else if (action != null && action.equals("cn.melvono.get_score_success")) {
	    activity.getScore();
	    msg.what = ScoreWallActivity.LOAD_DATA_HEADFRESH;
	    // arg1 carries CURRENT_INDEX as read when the broadcast arrives.
	    msg.arg1 = ScoreWallActivity.CURRENT_INDEX;
	} else if (action != null && action.equals("cn.melvono.get_score_error")) {
	    msg.what = ScoreWallActivity.LOAD_DATA_HEADFRESH;
	    msg.arg1 = ScoreWallActivity.CURRENT_INDEX;
	} else if (action != null && action.equals("cn.melvono.vip.signsuccess")) {
	    activity.getScore();
	    msg.what = ScoreWallActivity.REDUCE_DEEP_TASK;
	}
	activity.myHandler.sendMessage(msg);
    }

}
