/*
 * Singleton facade the host app calls. init stores the app key, prepares DeviceInfo and records
 * the channel. The points methods run ScoreHelper on TaskExecutor and wait for its answer, and
 * showPointOffer opens ScoreWallActivity.
 */
package cn.melvono.vip.feng.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.melvono.vip.feng.util.DeviceInfo;
import cn.melvono.vip.feng.util.MobileInfo;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Entry point of the offer wall for the host app: setup, the user's points and the wall screen.
 */
public class AppControl {
	private static final AppControl INSTANCE = new AppControl();

	public static AppControl getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appKey, String channel) {
		AdsManager.appId = appKey;
		DeviceInfo.init(context);
		MobileInfo.getInstance().setChannel(channel);
	}

	/**
	 * Runs a points request on the wall's threads, because the network may not be used on the UI
	 * thread, and waits for its answer.
	 */
	private int await(Callable<Integer> request) {
		// The calling thread blocks in get until the task ends. Any failure, including an
		// interruption, is turned into -1.
		FutureTask<Integer> task = new FutureTask<Integer>(request);
		TaskExecutor.getInstance().execute(task);
		try {
			return task.get();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * @return the user's points, or -1 when the server could not be asked
	 */
	public int getScore(final Activity activity) {
		return await(new Callable<Integer>() {
			public Integer call() {
				return ScoreHelper.getInstance(activity).queryScore(activity);
			}
		});
	}

	public void spendScore(final Activity activity, final int score) {
		// ScoreHelper's answer, or -1 on failure, is dropped, so the caller cannot tell whether
		// any points were spent.
		await(new Callable<Integer>() {
			public Integer call() {
				return ScoreHelper.getInstance(activity).spendScore(activity, score);
			}
		});
	}

	public void showPointOffer(Activity activity, boolean showScore) {
		// The flag is set before the screen starts, so the wall reads the new value.
		AdsManager.showScore = showScore;
		activity.startActivity(new Intent(activity, ScoreWallActivity.class));
	}
}
