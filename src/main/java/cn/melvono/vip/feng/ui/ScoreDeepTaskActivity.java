/*
 * Shows the offers with sign-in tasks as an expandable list, one group per offer. requestData
 * shows the loading view and starts AttendanceListLoader on the wall's threads.
 * handleAttendanceList fills adsList, expands every group and sends the points total as message 0,
 * or sends message 1 on failure. The handler built in onCreate receives these messages, plus
 * messages 3 and 4 from the two receivers. The static methods expose the activity's fields and
 * steps to other classes through an instance.
 */
package cn.melvono.vip.feng.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.adapter.DeepSignAdapter;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttendanceListLoader;
import unnamed.DeepTaskHandler;

/**
 * 深度任务界面: the offers with sign-in tasks (attendance_list.php), each with its sign-in days,
 * and the points they still give.
 */
public class ScoreDeepTaskActivity extends Activity implements View.OnClickListener {

	/** 上下文. */
	private Context context = null;

	/** 接收消息的handler. */
	private Handler handler = null;

	/** 深度任务广告, filled by handleAttendanceList. */
	private List adsList = new ArrayList();

	/**
	 * Built over adsList itself, so whatever the list holds is what the adapter shows once it is
	 * notified.
	 */
	private DeepSignAdapter adapter = null;

	/**
	 * Of the list, the loading view and the error text, each load step leaves exactly one visible.
	 */
	private ExpandableListView lv_deep_task = null;

	private RelativeLayout ra_loading = null;

	private TextView tv_error = null;

	/** 可获得的积分. */
	private TextView tv_egg = null;

	private DevResourceUtil devResourceUtil = null;

	/** 应用安装完成: the system's ACTION_PACKAGE_ADDED for an offer in the list sends 3. */
	private BroadcastReceiver installReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// For a package: URI the scheme-specific part is the package name. Only a package
			// among the listed offers triggers message 3, and the return keeps one broadcast to
			// one message.
			String pack = intent.getData().getSchemeSpecificPart();
			for (int i = 0; i < adsList.size(); i++) {
				if (pack.equals(((DevAdsVo) adsList.get(i)).getSoftPack())) {
					handler.sendEmptyMessage(3);
					return;
				}
			}
		}
	};

	/** 签到成功 (SignRunnable's broadcast): the list is loaded again. */
	private BroadcastReceiver signReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			handler.sendEmptyMessage(4);
		}
	};

	/**
	 * Static accessors let other classes reach the activity's private fields through an instance.
	 */
	public static Context getContext(ScoreDeepTaskActivity activity) {
		return activity.context;
	}

	public static Handler getHandler(ScoreDeepTaskActivity activity) {
		return activity.handler;
	}

	public static TextView getEggView(ScoreDeepTaskActivity activity) {
		return activity.tv_egg;
	}

	/**
	 * Runs on the loader's thread before the request: the old list is emptied. The list view is
	 * hidden by requestData until the reply has been handled.
	 */
	public static void prepareLoad(ScoreDeepTaskActivity activity) {
		// Without this, each reload would add the offers again after the old ones, since
		// handleAttendanceList only appends.
		activity.adsList.clear();
	}

	/**
	 * 加载数据: shows the loading view and asks attendance_list.php on the wall's threads.
	 */
	public static void requestData(ScoreDeepTaskActivity activity) {
		// Must run on the UI thread, since it changes views; the network work happens in the
		// loader.
		activity.lv_deep_task.setVisibility(View.GONE);
		activity.tv_error.setVisibility(View.GONE);
		activity.ra_loading.setVisibility(View.VISIBLE);
		TaskExecutor.getInstance().execute(new AttendanceListLoader(activity));
	}

	/**
	 * Parses the reply into the list: data is an array of offers, each with its "signlist". Message
	 * 0 shows the points of the signs not yet done; a bad status or reply sends message 1.
	 */
	public static void handleAttendanceList(ScoreDeepTaskActivity activity, String result) {
		try {
			JSONObject json = new JSONObject(result);
			String status = json.getString("status");
			if (status != null && status.equals("1")) {
				// data arrives as a string holding a JSON array, hence the second parse. A missing
				// key anywhere below throws JSONException, which sends message 1.
				JSONArray data = new JSONArray(json.getString("data"));
				int egg = 0;
				for (int i = 0; i < data.length(); i++) {
					JSONObject softObj = data.getJSONObject(i);
					DevAdsVo adVo = new DevAdsVo();
					adVo.setSoftID(softObj.getInt("appid"));
					adVo.setSoftName(softObj.getString("title"));
					adVo.setSoftIconUrl(softObj.getString("logo"));
					adVo.setSoftPack(softObj.getString("packagename"));
					adVo.setSoftDown(softObj.getString("download"));
					adVo.setSoftBtnActi(softObj.getString("sendtype"));
					adVo.setSoftSize(softObj.getString("softsize"));

					// 签到任务
					JSONArray signArray = new JSONArray(softObj.getString("signlist"));
					for (int j = 0; j < signArray.length(); j++) {
						JSONObject signObj = signArray.getJSONObject(j);
						DevDeepSignVo signVo = new DevDeepSignVo();
						signVo.setSignid(signObj.getString("signid"));
						signVo.setSignDay(signObj.getString("signday"));
						signVo.setSignInterval(signObj.getInt("signinterval"));
						signVo.setSignMark(signObj.getInt("signmark"));
						signVo.setSignEgg(signObj.getInt("egg"));
						signVo.setSignMsg(signObj.getString("signmsg"));
						signVo.setGetScoreType(signObj.getString("getscoretype"));
						signVo.setSignStatus(signObj.getInt("signstatus"));
						adVo.getDeepSignList().add(signVo);
						// sign mark 3 is a sign already done
						if (signVo.getSignMark() != 3) {
							// For example, signs worth 10, 20 and 5 with marks 1, 3 and 0 add up
							// to 15, because the 20 is already done.
							egg += signVo.getSignEgg();
						}
					}
					activity.adsList.add(adVo);
				}
				// The adapter is notified first, so the groups exist before expandGroup is called
				// for each of them.
				activity.adapter.notifyDataSetChanged();
				// Every offer shows its sign-in days.
				for (int i = 0; i < activity.adsList.size(); i++) {
					activity.lv_deep_task.expandGroup(i);
				}
				activity.lv_deep_task.setVisibility(View.VISIBLE);
				activity.ra_loading.setVisibility(View.GONE);
				activity.tv_error.setVisibility(View.GONE);

				Message msg = Message.obtain();
				msg.what = 0;
				// The total is scaled by the score rate and truncated: 15 at a rate of 0.5 gives
				// 7.
				msg.arg1 = (int) (egg * ScoreHelper.getInstance(activity.context).getScoreRate(activity.context));
				activity.handler.sendMessage(msg);
			} else {
				// Any status other than "1" counts as a failure.
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(1);
			LogUtil.error("ScoreDeepTaskActivity", e);
		}
	}

	/**
	 * 显示错误提示信息; a tap on it loads again.
	 */
	public static void showRequestFailed(ScoreDeepTaskActivity activity) {
		activity.tv_error.setVisibility(View.VISIBLE);
		activity.ra_loading.setVisibility(View.GONE);
		activity.lv_deep_task.setVisibility(View.GONE);
	}

	/**
	 * The rows show their download state again.
	 */
	public static void startDownloadInstall(ScoreDeepTaskActivity activity) {
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * An offer's app was installed: the list is loaded again.
	 */
	public static void onInstallSuccess(ScoreDeepTaskActivity activity) {
		requestData(activity);
	}

	/**
	 * 初始化布局.
	 */
	private void initView(View view) {
		lv_deep_task = (ExpandableListView) devResourceUtil.findView(view, "elv_deep_task");
		lv_deep_task.setGroupIndicator(null);
		lv_deep_task.setDivider(null);
		ra_loading = (RelativeLayout) devResourceUtil.findView(view, "ra_deep_loading");
		tv_error = (TextView) devResourceUtil.findView(view, "tv_deep_error");
		tv_error.setOnClickListener(this);
		tv_egg = (TextView) devResourceUtil.findView(view, "tv_deep_egg");
		TextView tv_unit = (TextView) devResourceUtil.findView(view, "tv_deep_egg_unit");
		tv_unit.setText(ScoreHelper.getInstance(context).getScoreUnit(context));

		adapter = new DeepSignAdapter(context, adsList, handler);
		lv_deep_task.setAdapter(adapter);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View view) {
		if (view == tv_error) {
			requestData(this);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		devResourceUtil = DevResourceUtil.getInstance(this);
		// The layout is looked up by name through DevResourceUtil rather than by a generated ID.
		View view = devResourceUtil.inflateLayoutWithParent(this, "mobile7_ge_deep_task", null, false);
		setContentView(view);

		// context and handler come first: the adapter and the loader use both.
		context = this;
		handler = new DeepTaskHandler(this, null);
		initView(view);
		// ACTION_PACKAGE_ADDED carries a package: URI, so the filter must name that scheme or it
		// matches nothing.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(installReceiver, filter);
		// The custom action carries no data, so a plain action filter matches it.
		registerReceiver(signReceiver, new IntentFilter("cn.melvono.vip.signsuccess"));
		// Loading starts only after the views exist and both receivers are registered.
		requestData(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		// Each receiver registered in onCreate must be unregistered here, or the system reports a
		// leaked receiver.
		unregisterReceiver(installReceiver);
		unregisterReceiver(signReceiver);
		super.onDestroy();
		// Downloads go on, but no longer update this screen's rows.
		adapter.flushPendingDownloads();
	}
}
