package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.MyDownloadManager;

class DownloadSuccessTask implements Runnable {
    final DownloadProgressListener listener;
    private final String softId;

    DownloadSuccessTask(DownloadProgressListener listener, String softId) {
	this.listener = listener;
	this.softId = softId;
    }

    @Override
    public void run() {
	// Runs on the screen's handler: resets the progress views, then passes the screen's context
	// and the reported soft_id to install.
	Toast.makeText(ScoreDetailActivity.getContext(listener.activity), "下載成功", Toast.LENGTH_SHORT).show();
	ScoreDetailActivity.getSpeedText(listener.activity).setText("");
	ScoreDetailActivity.getProgressBar(listener.activity).setVisibility(View.GONE);
	ScoreDetailActivity.getActionButton(listener.activity).setVisibility(View.VISIBLE);
	MyDownloadManager.getInstance().install(ScoreDetailActivity.getContext(listener.activity), softId);
    }
}
