/*
 * Runs a synchronous score query through ScoreHelper and sends the result to the wall's handler as
 * CHANGE_MY_SCORE with the score in arg1, where negative values are ignored.
 */
package unnamed;

import android.os.Message;

import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.util.ScoreHelper;

/**
 * 积分获取线程
 */
public class ScoreFetchTask implements Runnable {
    final ScoreWallActivity activity;

    public ScoreFetchTask(ScoreWallActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	int score = ScoreHelper.getInstance(activity.context).queryScore(activity.context);
	Message message = Message.obtain();
	message.what = ScoreWallActivity.CHANGE_MY_SCORE;
	message.arg1 = score;
	activity.myHandler.sendMessage(message);
    }
}
