/*
 * Applies detail-screen state changes on the thread it was created on, driven by codes from the
 * download listener and the detail callback. Codes 2 and 4 toggle the same three views in opposite
 * directions: while downloading the speed text and progress bar show and the action button hides;
 * in the downloadable state the reverse.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.LogUtil;

/**
 * UI side of the detail screen: what 0 detail loaded, 1 detail failed (both from DetailCallback),
 * 2 progress update, 3 run label, 4 back to downloadable.
 */
public class ScoreDetailHandler extends Handler {
    final ScoreDetailActivity activity;

    public ScoreDetailHandler(ScoreDetailActivity activity) {
	super();
	this.activity = activity;
	// The returned looper is discarded; the no-argument super() already binds this handler to the
	// creating thread's looper.
	activity.getMainLooper();
    }

    @Override
    public void handleMessage(Message message) {
	super.handleMessage(message);
	switch (message.what) {
	case 0:
	    ScoreDetailActivity.showDetail(activity);
	    // 显示景象等待安装完成
	    break;
	case 1:
	    ScoreDetailActivity.showDetailFailed(activity);
	    break;
	case 2:
	    try {
		// Each visibility change is guarded, so views already in the target state are left alone.
		if (ScoreDetailActivity.getSpeedText(activity).getVisibility() == View.GONE) {
		    ScoreDetailActivity.getSpeedText(activity).setVisibility(View.VISIBLE);
		}
		if (ScoreDetailActivity.getProgressBar(activity).getVisibility() == View.GONE) {
		    ScoreDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		}
		if (ScoreDetailActivity.getActionButton(activity).getVisibility() == View.VISIBLE) {
		    // INVISIBLE keeps the button's space in the layout, unlike GONE.
		    ScoreDetailActivity.getActionButton(activity).setVisibility(View.INVISIBLE);
		}
		// 更新下载进度条及下载速度文字
		Bundle data = message.getData();
		// The bundle is the one built in onDownloadProgress; a missing progress key reads as 0.
		String speed = data.getString("speed");
		int progress = data.getInt("progress");
		LogUtil.debug("ScoreDetailActivity", "progress:" + progress);
		ScoreDetailActivity.getProgressBar(activity).setProgress(progress);
		ScoreDetailActivity.getSpeedText(activity).setText(speed);
	    } catch (Exception e) {
		// Any view or bundle error drops this update after logging it.
		LogUtil.error("ScoreDetailActivity", e);
	    }
	    break;
	case 3:
	    // 显示打开
	    ScoreDetailActivity.getActionButton(activity).setText("运行");
	    // Both the action button and the run button get the same label.
	    ScoreDetailActivity.getRunButton(activity).setText("运行");
	    break;
	case 4:
	    // 可以下载状态
	    if (ScoreDetailActivity.getActionButton(activity).getVisibility() == View.INVISIBLE) {
		// Only INVISIBLE, as set by code 2, is restored; a GONE button stays hidden.
		ScoreDetailActivity.getActionButton(activity).setVisibility(View.VISIBLE);
	    }
	    if (ScoreDetailActivity.getSpeedText(activity).getVisibility() == View.VISIBLE) {
		ScoreDetailActivity.getSpeedText(activity).setVisibility(View.GONE);
	    }
	    if (ScoreDetailActivity.getProgressBar(activity).getVisibility() == View.VISIBLE) {
		ScoreDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
	    }
	    break;
	default:
	    break;
	}
    }
}
