/*
 * Drives one ad app's download, from a click to the install prompt. download records the ad as
 * currentAd and either starts at once or queues a SoftTask by soft ID. startDownloadTask marks the
 * package in the shared SOFT_INSTALLING map, so repeated clicks only toast, and submitDownload
 * turns the ad into a DownBean for AdsManager.downManager. The context, handler and notification
 * manager are static and replaced by each new instance, and the static ...Of methods let other
 * classes reach this instance's private state.
 */
package cn.melvono.vip.feng.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.vo.DevAdsVo;

import com.sevensdk.ge.bean.DownBean;
import com.sevensdk.ge.listener.DownLoadListener;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppDownloadListener;
import unnamed.InstallStateHandler;
import unnamed.SoftTask;

public class SoftDownloader {
	/**
	 * Static, so the context of the most recently constructed instance is the one every instance
	 * and getAppContext use.
	 */
	private static Context appContext = null;
	private static NotificationManager notificationManager = null;
	private static Handler handler = null;
	private Notification notification = null;// 用于帶進度条通知栏
	private DownLoadListener listener = null;
	/**
	 * Set once when the object is created: the external storage root followed by /download/, the
	 * folder every DownBean from this instance is saved to.
	 */
	private String downloadDir = Environment.getExternalStorageDirectory()
			+ "/download/";
	/**
	 * The ad named by the latest download call; startDownloadTask, submitDownload and
	 * showProgressNotification all read it, so download must set it first.
	 */
	private DevAdsVo currentAd = null;
	LinearLayout adLayout = null;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            建议传入Application或activity上下文
	 */
	public SoftDownloader(Context context, DownLoadListener listener) {
		appContext = context;
		// The handler is bound to this instance but kept in the static field, so getHandler
		// returns the one belonging to the newest downloader.
		handler = new InstallStateHandler(this, appContext);
		notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A null listener leaves the field null, which later makes submitDownload attach
		// AppDownloadListener and post its own progress notification.
		if (listener != null)
			this.listener = listener;
		// The shared maps and list are created only when absent, so entries from earlier instances
		// survive and later containsKey and put calls never meet null.
		if (DevConstants.SOFT_INSTALLING == null) {
			DevConstants.SOFT_INSTALLING = new HashMap<String, DevAdsVo>();
		}
		if (DevConstants.SOFT_CANT_GET_SCORE == null) {
			DevConstants.SOFT_CANT_GET_SCORE = new HashMap<String, DevAdsVo>();
		}
		if (DevConstants.SOFT_INSTALLED_MAP == null) {
			DevConstants.SOFT_INSTALLED_MAP = new HashMap<String, DevAdsVo>();
		}
		if (DevConstants.NOTIFY_ID_LIST == null) {
			DevConstants.NOTIFY_ID_LIST = new ArrayList<Integer>();
		}
	}

	/**
	 * Static bridge so other classes can run the private parser on a given instance.
	 */
	public static int parseDidOf(SoftDownloader downloader, String content) {
		return downloader.parseDid(content);
	}

	/**
	 * 解析服务器返回软件的DID
	 * @param content 返回的字符串
	 * @return 0:获取失败或设备已安装此应用
	 */
	private int parseDid(String content){
		int did = 0;
		try {
			if (content == null || content.equals("Null")) {
				throw new Exception("服务器返回的字符串为空 >content:" + content);
			}
			JSONObject json_did = new JSONObject(content);
			int status = json_did.getInt("status");// 解析此应用安装状态
			LogUtil.debug("DevLoader", "此软件安装状态" + status);
			if (status == 1) { // 1:未安装
				LogUtil.debug("DevLoader", "未安装");
				did = json_did.getInt("did");
			} else {
				String message = "此设备已安装过此应用";
				if (json_did.has("message")) {
					message = json_did.getString("message");
				}
				DeviceInfo.showToast(appContext, message);
			}
		} catch (Exception e) {
			LogUtil.error("DevLoader", e);
		}
		return did;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static DevAdsVo getCurrentAd(SoftDownloader loader) {
		return loader.currentAd;
	}

	/**
	 * Takes a byte count and returns kilobytes with one decimal, or megabytes with two once the
	 * value passes 1024 K; zero or negative gives an empty string. Example: 2048 gives 2.0K, while
	 * 3145728 is 3072 K, over 1024, so it gives 3.00M.
	 */
	public static String formatSize(double size) {
		String sizeStr = "";
		
		if (size > 0){
			DecimalFormat df1 = new DecimalFormat("#.0");
			double dd = size / 1024;
			if (dd > 1024) {
				DecimalFormat df2 = new DecimalFormat("#.00");
				sizeStr = df2.format(new BigDecimal(dd / 1024.0)) + "M";
			} else {
				sizeStr = df1.format(new BigDecimal(dd)) + "K";
			}
		}

		return sizeStr;
	}

	/**
	 * 交给后台任务处理此软件的下载请求
	 * 
	 * @param did
	 */
	private void queueDownload(int did) {
		// The task gets this instance and the soft ID and runs on TaskExecutor instead of the
		// caller's thread.
		SoftTask task = new SoftTask(this,did);
		TaskExecutor.getInstance().execute(task);
	}

	public static void startDownloadTaskOf(SoftDownloader downloader, int id, boolean isCredit) {
		downloader.startDownloadTask(id, isCredit);
	}

	/**
	 * 通过上一次点击的Pack在列表中是否存在，来判断此广告是否正在下载
	 * 
	 * @param isCredit
	 */
	private void startDownloadTask(int id, boolean isCredit) {
		LogUtil.debug("Devloader", "安装ing列表是否为空:"
				+ (DevConstants.SOFT_INSTALLING == null ? "空" : "不为空"));
		boolean isInstalling = ((DevConstants.SOFT_INSTALLING != null && DevConstants.SOFT_INSTALLING
				.containsKey(currentAd.getSoftPack())) || (DevConstants.SOFT_INSTALLING != null && DevConstants.SOFT_INSTALLING
				.containsKey(currentAd.getSoftPack())));
		if (!isInstalling) {// 列表中没有此应用才开始下载
			currentAd.setInstalled(0);
			currentAd.setSoftScoreState(id);
			currentAd.setCanGetScore(isCredit);
			if (DevConstants.SOFT_INSTALLING != null) {
				DevConstants.SOFT_INSTALLING.put(currentAd.getSoftPack(),
						currentAd);
			}
			submitDownload();
		} else {
			DeviceInfo.showToast(appContext, currentAd.getSoftName() + "正在下载中。。");
		}
	}

	/**
	 * 取消此软件的下载通知
	 * 
	 * @param bean
	 */
	public static void cancelNotificationOf(SoftDownloader downloader, DownBean bean){
		downloader.cancelNotification(bean);
	}
	private void cancelNotification(DownBean bean) {
		try {
			// The bean's id is the soft id its notification was shown under.
			notificationManager.cancel(Integer.parseInt(bean.getId()));
		} catch (Exception e) {
			LogUtil.error("Devlog", e);
		}
	}

	public static void installApkOf(SoftDownloader downloader, File downFile,DownBean adDownTag){
		downloader.installApk(downFile, adDownTag);
	}
	/**
	 * Opens the system package installer on the downloaded file through a file Uri;
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
	 */
	private void installApk(File downFile, DownBean adDownTag){
			Intent LaunchIntent = new Intent();
			LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			LaunchIntent.setAction(android.content.Intent.ACTION_VIEW);
			LaunchIntent.setDataAndType(Uri.fromFile(downFile),
					"application/vnd.android.package-archive");
			appContext.startActivity(LaunchIntent);
	}

	public static Handler getHandler() {
		return handler;
	}
	
	public static String getDownloadDir(SoftDownloader downloader){
		return downloader.downloadDir;
	}
	
	public static void logOf(SoftDownloader downloader, String log){
		downloader.log(log);
	}
	
	/**
	 * Prints only when AdsManager.debug is set, tagged with the class name after its last dot,
	 * e.g. SoftDownloader.
	 */
	private void log(String log) {
		if (AdsManager.debug) {
			Log.e(getClass().toString().substring(
					getClass().toString().lastIndexOf(".") + 1,
					getClass().toString().length()), log);
		}
	}

	public static Notification getNotification(SoftDownloader downloader){
		return downloader.notification;
	}
	public static void setNotificationOf(SoftDownloader downloader,Notification notification){
		downloader.notification = notification;
	}
	public static NotificationManager getNotificationManager(){
		return notificationManager;
	}
	
	/**
	 * Builds a notification at 0% with an indeterminate bar, using a layout and view ids looked up
	 * by name. It is posted under the soft ID of the downloader stored as the bean's tag, the same
	 * number cancelNotification later parses back from the bean's id.
	 */
	private void showProgressNotification(DownBean bean){
		notification = new Notification();
		notification.icon = DeviceInfo.getResId(appContext, "drawable", "ge_icon");
		notification.when = System.currentTimeMillis();
		notification.tickerText = currentAd.getSoftComm();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(appContext.getPackageName(),
				DeviceInfo.getResId(appContext, "layout", "mobile7_ge_notidown"));
		if (currentAd.getSoftIcon() != null)
			notification.contentView.setImageViewBitmap(DeviceInfo.getResId(appContext, "id",
					"genotidownIcon"), currentAd.getSoftIcon());
		notification.contentView.setTextViewText(DeviceInfo.getResId(appContext, "id",
				"genotidownTitle"), currentAd.getSoftName() + " "
				+ 0 + "%");
		notification.contentView.setProgressBar(DeviceInfo.getResId(appContext, "id",
				"genotidownProgress"), 100, 0, true);
		notification.contentIntent = PendingIntent.getActivity(appContext, 0,
				new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		notificationManager.notify(((SoftDownloader) bean.getTag()).currentAd.getSoftID(), notification);
	}
	
	/**
	 * Does nothing without AdsManager.downManager. For the toast, signmark 1 always says the
	 * download started; otherwise the credit toast appears only when score mode is on and the ad
	 * can earn credit.
	 */
	private void submitDownload(){
			if (AdsManager.downManager == null)
				return;
			if (AdsManager.showTips) {
				if (currentAd.getSignmark() == 1) {
					DeviceInfo.showToast(appContext, "开始下载");
				} else if (AdsManager.scoreMode
						&& currentAd.isCanGetScore()) {
					DeviceInfo.showToast(appContext,
							"恭喜你此次下载可以获得积分");
				}
			}
			DownBean bean = new DownBean();
			bean.setDataType("1");
			bean.setId(String.valueOf(currentAd.getSoftID()));
			log("softDID=" + bean.getId());
			bean.setPackageName(currentAd.getSoftPack());
			bean.setPostfix(".apk");
			bean.setSavePath(downloadDir);
			bean.setTitle(String.valueOf(currentAd.getSoftID())
					+ "_" + currentAd.getSoftName());
			bean.setLink(currentAd.getSoftDown());
			log(currentAd.getSoftDown() + "\t"
					+ bean.getId());
			// getName drops any path parts of the title, so soft ID 12 named Foo is saved as
			// 12_Foo.apk inside downloadDir.
			bean.setSaveFileName(new File(bean.getTitle() + bean.getPostfix()).getName());
			// The tag lets listeners and showProgressNotification find this downloader from the
			// bean.
			bean.setTag(SoftDownloader.this);
			// A listener passed to the constructor replaces the default, and then no progress
			// notification is posted here.
			if (listener != null) {
				AdsManager.downManager.setListener(listener);
			} else {
				attachDefaultListener();
				showProgressNotification(bean);
			}
			AdsManager.downManager.down(bean);
	}

	private void attachDefaultListener(){
			AdsManager.downManager.setListener(new AppDownloadListener(SoftDownloader.this));
	}
	
	/**
	 * Entry point for a click; a null ad only shows a toast. A package already in SOFT_INSTALLING
	 * shows a toast that it is downloading. Sign type 1 starts straight away with id 0 and credit
	 * on, while other types go through queueDownload with the soft ID.
	 */
	public void download(DevAdsVo adsVo) {
		currentAd = adsVo;
		if (currentAd == null) {
			DeviceInfo.showToast(appContext, "广告下载失败，请重试");
			return;
		}
		if (!DevConstants.SOFT_INSTALLING.containsKey(currentAd.getSoftPack())) {
			//当前列表无此对象
			if (currentAd != null&& currentAd.getSignType() == 1) {
				startDownloadTask(0, true);
			} else {
				queueDownload(currentAd.getSoftID());
			}
		} else {
			DeviceInfo.showToast(appContext, currentAd.getSoftName()+"正在下载中..");
		}

	}

}
