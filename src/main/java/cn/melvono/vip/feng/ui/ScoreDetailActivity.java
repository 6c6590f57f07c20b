/*
 * Shows one offer. onCreate takes the DevAdsVo from the intent, shows its name and icon, and
 * starts ScoreDetailLoader on TaskExecutor. Results come back as messages to ScoreDetailHandler,
 * whose messages 0 and 1 lead to showDetail and showDetailFailed. The static accessors give other
 * classes the screen's fields. The buttons either start the download through MyDownloadManager
 * with a DownloadProgressListener, or open the app once it is installed.
 */
package cn.melvono.vip.feng.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;
import cn.melvono.vip.feng.ui.adapter.SignAdapter;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.MyDownloadManager;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadProgressListener;
import unnamed.InstallCompleteTask;
import unnamed.ScoreDetailHandler;
import unnamed.ScoreDetailLoader;

/**
 * 广告详情界面: the offer passed in the extra "ad", its detail from detail.php, the download and
 * install of its APK.
 */
public class ScoreDetailActivity extends Activity implements View.OnClickListener {

	/** 当前广告. */
	private DevAdsVo soft = null;

	/** 签到步骤. */
	private List<DevDeepSignVo> signList = new ArrayList<DevDeepSignVo>();

	/** 接收消息的handler. */
	private Handler handler = null;

	/** 本地数据. */
	private DataBaseApi dao = null;

	/** 下载进度监听器. */
	private DownloadProgressListener listener = null;

	/** 资源工具. */
	private DevResourceUtil devResourceUtil = null;

	/**
	 * Shared loader from AsyncImageApiImpl, used for the icon and the screenshots with the
	 * list_defaultlogo options.
	 */
	private AsyncImageApiImpl imageLoader = null;

	private ImageView iv_detail_logo = null;
	private TextView tv_detail_title = null;
	private TextView tv_detail_company = null;
	private LinearLayout la_detail_shots = null;
	private ListView lv_detail_sign = null;
	private Button btn_detail_run = null;
	private Button btn_detail_action = null;
	private ProgressBar progress_detail_down = null;
	private TextView tv_detail_speed = null;

	/**
	 * 应用安装完成: the system's ACTION_PACKAGE_ADDED for this offer's package.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// The scheme-specific part of the package: URI is the package name; installs of other
			// packages are ignored.
			if (intent.getData().getSchemeSpecificPart().equals(soft.getSoftPack())) {
				// Both go through the same queue, so the posted task runs before message 3 is
				// handled.
				handler.post(new InstallCompleteTask(ScoreDetailActivity.this));
				handler.sendEmptyMessage(3);
			}
		}
	};

	/**
	 * Static accessors let other classes reach the activity's private fields through an instance.
	 */
	public static Handler getHandler(ScoreDetailActivity activity) {
		return activity.handler;
	}

	public static DevAdsVo getSoft(ScoreDetailActivity activity) {
		return activity.soft;
	}

	public static void setSignList(ScoreDetailActivity activity, List<DevDeepSignVo> signList) {
		activity.signList = signList;
	}

	public static List<DevDeepSignVo> getSignList(ScoreDetailActivity activity) {
		return activity.signList;
	}

	public static Context getContext(ScoreDetailActivity activity) {
		return activity;
	}

	public static TextView getSpeedText(ScoreDetailActivity activity) {
		return activity.tv_detail_speed;
	}

	public static ProgressBar getProgressBar(ScoreDetailActivity activity) {
		return activity.progress_detail_down;
	}

	public static Button getActionButton(ScoreDetailActivity activity) {
		return activity.btn_detail_action;
	}

	public static Button getRunButton(ScoreDetailActivity activity) {
		return activity.btn_detail_run;
	}

	public static DataBaseApi getDao(ScoreDetailActivity activity) {
		return activity.dao;
	}

	/**
	 * Handler what 0: the detail is loaded (DetailCallback filled the offer and its sign steps), so
	 * the screen shows it, ready to download and install.
	 */
	public static void showDetail(ScoreDetailActivity activity) {
		activity.showSoft();
		activity.tv_detail_company.setText(activity.soft.getSoftCompany());
		// Earlier screenshots are removed, so a second call does not add them twice.
		activity.la_detail_shots.removeAllViews();
		// getSoftDiyImageUrl must not return null; an empty array simply shows no screenshots.
		String[] shots = activity.soft.getSoftDiyImageUrl();
		for (int i = 0; i < shots.length; i++) {
			ImageView shot = new ImageView(activity);
			// Each shot is 120 by 200 dp with an 8 dp left gap, converted to pixels by
			// DensityUtil.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 120), DensityUtil.dp2px(activity, 200));
			params.leftMargin = DensityUtil.dp2px(activity, 8);
			activity.la_detail_shots.addView(shot, params);
			activity.imageLoader.displayImage(shots[i], shot, activity.imageLoader.getOptions("list_defaultlogo"));
		}
		// A new SignAdapter reads the list stored through setSignList.
		activity.lv_detail_sign.setAdapter(new SignAdapter(activity, activity.signList));
	}

	/**
	 * Handler what 1: the detail could not be loaded; the screen keeps the offer as the wall gave
	 * it, which can still be downloaded.
	 */
	public static void showDetailFailed(ScoreDetailActivity activity) {
		Toast.makeText(activity, "详情加载失败，请稍后再试.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示广告名称和图标.
	 */
	private void showSoft() {
		// Called from initView and again from showDetail, so the title and icon follow the offer's
		// current values.
		tv_detail_title.setText(soft.getSoftName());
		imageLoader.displayImage(soft.getSoftIconUrl(), iv_detail_logo, imageLoader.getOptions("list_defaultlogo"));
	}

	/**
	 * 初始化布局.
	 */
	private void initView(View detailView) {
		iv_detail_logo = (ImageView) devResourceUtil.findView(detailView, "iv_detail_logo");
		iv_detail_logo.setContentDescription(devResourceUtil.getString("app_name"));
		tv_detail_title = (TextView) devResourceUtil.findView(detailView, "tv_detail_title");
		tv_detail_company = (TextView) devResourceUtil.findView(detailView, "tv_detail_company");
		la_detail_shots = (LinearLayout) devResourceUtil.findView(detailView, "la_detail_shots");
		lv_detail_sign = (ListView) devResourceUtil.findView(detailView, "lv_detail_sign");
		btn_detail_run = (Button) devResourceUtil.findView(detailView, "btn_detail_run");
		btn_detail_action = (Button) devResourceUtil.findView(detailView, "btn_detail_action");
		progress_detail_down = (ProgressBar) devResourceUtil.findView(detailView, "progress_detail_down");
		tv_detail_speed = (TextView) devResourceUtil.findView(detailView, "tv_detail_speed");
		// Both buttons share onClick, which chooses by install state rather than by which button
		// was pressed.
		btn_detail_run.setOnClickListener(this);
		btn_detail_action.setOnClickListener(this);
		showSoft();
	}

	/**
	 * 下载或运行: an installed offer is opened, any other is downloaded.
	 */
	public void onClick(View view) {
		// An installed offer (state 1) is opened. getLaunchIntentForPackage returns null for a
		// package with no launcher activity, and then nothing happens.
		if (soft.getInstalled() == 1) {
			Intent launch = getPackageManager().getLaunchIntentForPackage(soft.getSoftPack());
			if (launch != null) {
				startActivity(launch);
			}
		} else {
			// The offer is recorded under its package name before the download starts.
			DevConstants.SOFT_INSTALLING.put(soft.getSoftPack(), soft);
			MyDownloadManager.getInstance().startDownload(this, soft, listener);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The caller must put a DevAdsVo in the extra "ad"; nearly every method of the screen
		// reads soft.
		soft = (DevAdsVo) getIntent().getSerializableExtra("ad");
		devResourceUtil = DevResourceUtil.getInstance(this);
		imageLoader = AsyncImageApiImpl.getInstance(this);
		View detailView = devResourceUtil.inflateLayoutWithParent(this, "mobile7_ge_score_detail", null, false);
		setContentView(detailView);
		// The handler binds to this (the UI) thread's looper.
		handler = new ScoreDetailHandler(this);
		dao = DataBaseFactory.getDataBaseApi(this);
		listener = new DownloadProgressListener(this, null);
		initView(detailView);
		if (soft.getInstalled() == 1) {
			// An offer that is already installed gets message 3 at once, the same message an
			// install broadcast sends.
			handler.sendEmptyMessage(3);
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// The receiver is registered only after the handler exists, since onReceive uses it.
		registerReceiver(receiver, filter);
		// 加载详情
		TaskExecutor.getInstance().execute(new ScoreDetailLoader(this));
	}

	protected void onDestroy() {
		// Unregisters the install receiver registered in onCreate; nothing here stops a running
		// download or its listener.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
