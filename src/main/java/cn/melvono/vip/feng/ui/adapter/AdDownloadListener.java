/*
 * Relays download callbacks for one ad's software to the UI thread of a DeepSignAdapter list row.
 * Each callback first compares the reported key with the ad's soft ID and ignores any other
 * download. Matching error, finish and progress events are wrapped in runnables and posted to the
 * adapter's handler. Those runnables get this listener and can reach the row's button, progress
 * bar, speed text, ad and context through the static accessors. On finish, the listener unbinds
 * itself from MyDownloadManager and schedules a delayed sign runnable.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.view.RoundProgressBar;
import cn.melvono.vip.feng.util.MyDownloadManager;
import cn.melvono.vip.feng.util.MyDownloadManager.MyProgressUpdateListener;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import unnamed.DelayedSignRunnable;
import unnamed.DownloadErrorRunnable;
import unnamed.DownloadFinishRunnable;
import unnamed.ProgressUpdateRunnable;

/**
 * 
 * ClassName: AdDownloadListener
 * Description: 软件下载进度监听
 */
public class AdDownloadListener implements MyProgressUpdateListener{

	/**
	 * The owning adapter; its handler receives every runnable this listener posts, so the adapter
	 * must be built with a handler.
	 */
	final DeepSignAdapter adapter;
	private Context context=null;
	private DevAdsVo vo=null;
	private Button button=null;
	private TextView textView=null;
	private RoundProgressBar progressBar;

	/**
	 * 创建一个新的实例 AdDownloadListener.
	 *
	 * @param adapter
	 * @param context
	 * @param vo
	 * @param button
	 * @param progressBar
	 * @param textView
	 */
	public AdDownloadListener(DeepSignAdapter adapter,Context context,DevAdsVo vo,Button button,RoundProgressBar progressBar,TextView textView) {
		this.adapter=adapter;
		this.context = context;
		this.vo=vo;
		this.button=button;
		this.progressBar=progressBar;
		this.textView=textView;
	}

	/**
	 * 供界面更新辅助类调用，得到下载按钮
	 */
	public static Button getButton(AdDownloadListener listener){
		return listener.button;
	}

	/**
	 * 供界面更新辅助类调用，得到速度显示
	 */
	public static TextView getTextView(AdDownloadListener listener){
		return listener.textView;
	}

	/**
	 * 供界面更新辅助类调用，得到进度条
	 */
	public static RoundProgressBar getProgressBar(AdDownloadListener listener){
		return listener.progressBar;
	}

	/**
	 * 供界面更新辅助类调用，得到广告对象
	 */
	public static DevAdsVo getVo(AdDownloadListener listener){
		return listener.vo;
	}

	/**
	 * 供界面更新辅助类调用，得到上下文
	 */
	public static Context getContext(AdDownloadListener listener){
		return listener.context;
	}


	@Override
	public void onDownloadError(String key, String reason) {

		// The soft ID is turned into a string because download keys are strings, e.g. soft ID 42
		// matches only key "42"; a null key never matches.
		String softID=String.valueOf(vo.getSoftID());
		if (key!=null&&key.equals(softID)) {
			LogUtil.debug( "ScoreDetailActivity", reason);
			adapter.handler.post(new DownloadErrorRunnable(this));
		}
	}


	@Override
	public void onDownloadFinish(final String key, String installPath, String url) {

		String softID=String.valueOf(vo.getSoftID());
		if (key!=null&&key.equals(softID)) {
			//解绑
			MyDownloadManager.getInstance().unbindListener(this, key);
			adapter.handler.post(new DownloadFinishRunnable(this));
			
			// 1000*60*5 is 300000 ms, so the sign runnable runs five minutes after the finish
			// event.
			adapter.handler.postDelayed(new DelayedSignRunnable(this), (1000*60)*5);
			
		}
	}


	@Override
	public void onDownloadProgress(String key, float fraction, String speed) {

		String softID=String.valueOf(vo.getSoftID());
		if (key!=null&&key.equals(softID)) {
			
			// The fraction is scaled and truncated, e.g. 0.456 becomes 45 and 1.0 becomes 100.
			final int percent=(int)(fraction*100);
			
			adapter.handler.post(new ProgressUpdateRunnable(this, speed, percent));
			
		}

	}

}
