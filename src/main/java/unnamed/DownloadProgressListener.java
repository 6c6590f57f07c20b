/*
 * Receives MyDownloadManager events for the detail screen and turns them into work on the screen's
 * handler. Each callback compares the reported ID with the screen's soft ID as a string and
 * ignores null or other IDs. Errors post DownloadFailTask and send code 4; a finish posts
 * DownloadSuccessTask and, five minutes later, InstallingTimeoutTask; progress sends code 2 with
 * progress and speed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.MyDownloadManager;

/**
 * 下载进度监听器
 *
 *
 */
public class DownloadProgressListener implements MyDownloadManager.MyProgressUpdateListener {
    final ScoreDetailActivity activity;

    private DownloadProgressListener(ScoreDetailActivity activity) {
	this.activity = activity;
    }

    /**
     * The second argument is unused; it only selects this public constructor.
     */
    public DownloadProgressListener(ScoreDetailActivity activity, DownloadProgressListener ignored) {
	this(activity);
    }

    @Override
    public void onDownloadError(String soft_id, String reason) {
	String sId = String.valueOf(ScoreDetailActivity.getSoft(activity).getSoftID());
	if (soft_id == null || !soft_id.equals(sId)) {
	    return;
	}
	LogUtil.debug("ScoreDetailActivity", reason);
	// The toast task and the code 4 reset are queued in that order on the same handler.
	ScoreDetailActivity.getHandler(activity).post(new DownloadFailTask(this));
	Message msg = Message.obtain();
	msg.what = 4;
	ScoreDetailActivity.getHandler(activity).sendMessage(msg);
    }

    @Override
    public void onDownloadFinish(String soft_id, String installPath, String url) {
	String sId = String.valueOf(ScoreDetailActivity.getSoft(activity).getSoftID());
	if (soft_id == null || !soft_id.equals(sId)) {
	    return;
	}
	ScoreDetailActivity.getHandler(activity).post(new DownloadSuccessTask(this, soft_id));
	// 1000 * 60 * 5 = 300,000 ms, five minutes after the finish.
	ScoreDetailActivity.getHandler(activity).postDelayed(new InstallingTimeoutTask(this), 1000 * 60 * 5);
    }

    @Override
    public void onDownloadProgress(String soft_id, float percent, String speed) {
	String sId = String.valueOf(ScoreDetailActivity.getSoft(activity).getSoftID());
	LogUtil.debug("ScoreDetailActivity", "软件ID：" + sId);
	LogUtil.debug("ScoreDetailActivity", "下载的软件ID：" + soft_id);
	if (soft_id == null || !soft_id.equals(sId)) {
	    return;
	}
	Message msg = Message.obtain();
	msg.what = 2;// 更新下载进度和下载速度
	Bundle data = new Bundle();
	// The cast truncates: a percent of 0.456 gives (int) 45.6 = 45.
	int progress = (int) (percent * 100);
	data.putInt("progress", progress);
	data.putString("speed", speed);
	msg.setData(data);
	ScoreDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
