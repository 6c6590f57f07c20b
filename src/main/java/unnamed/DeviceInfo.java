/*
 * Collects screen metrics, status bar height, telephony ids, SDK level and package details into
 * public static fields, logging each. init must run with a live Activity before any of the fields
 * are read; until then they hold Java defaults. The first install time comes from the package
 * info, or from a value saved in this class's own preferences file when the system reports none.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceInfo {
	
	/** 屏幕宽度 */
	public static int screenWidth;
	/** 屏幕高度 */
	public static int screenHeight;
	/** 屏幕分辨率（屏幕密度dpi） */
	public static int screenDensityDpi;
	/** 转换为屏幕缩放密度 */
	public static double scaledDensity;
	/** 屏幕高宽比 */
	public static double screenRatio;
	/** 状态栏高度 */
	public static int statusBarHeight;
	/** 系统版本号 */
	public static int sdkVersion;
	/** 程序包名 */
	public static String packageName;
	/** 程序版本号码 */
	public static int versionCode;
	/** 程序版本名 */
	public static String versionName;
	/** 第一次启动 */
	public static long firstInstallTime;
	/** 用户Id */
	public static String subscriberId;
	/** 设备Id */
	public static String deviceId;

	public static void init(Activity activity) {
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics gives the display's current size, so the width and height follow the
		// orientation at call time.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensityDpi = dm.densityDpi;
		scaledDensity = dm.scaledDensity;
		// Height over width as doubles, e.g. 1920 / 1080 = 1.777.... A zero width gives Infinity
		// or NaN rather than an exception.
		screenRatio = (double) dm.heightPixels / (double) dm.widthPixels;
		LogUtil.info(tag, "屏幕宽度：" + screenWidth);
		LogUtil.info(tag, "屏幕高度：" + screenHeight);
		LogUtil.info(tag, "屏幕密度：" + screenDensityDpi);
		LogUtil.info(tag, "缩放比例：" + scaledDensity);
		LogUtil.info(tag, "屏幕高宽比：" + screenRatio);

		// 获取状态栏高度
		statusBarHeight = getStatusBarHeight(activity);
		LogUtil.info(tag, "状态栏高度：" + statusBarHeight);

		// 获取手机信息
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
		subscriberId = tm.getSubscriberId();
		deviceId = tm.getDeviceId();
		// Both ids may come back null, so they are turned into empty strings and the length checks
		// below and later readers need no null test.
		if (subscriberId == null) {
			subscriberId = "";
		}
		if (deviceId == null) {
			deviceId = "";
		}
		LogUtil.info(tag, "NetWorkType : " + tm.getNetworkOperatorName());
		// Only whether the ids were read is logged; the ids themselves stay out of the system log.
		LogUtil.info(tag, "IMSI : " + (subscriberId.length() > 0 ? "已获取" : "无"));
		LogUtil.info(tag, "IMEI : " + (deviceId.length() > 0 ? "已获取" : "无"));

		// 获取系统版本号
		sdkVersion = Build.VERSION.SDK_INT;
		LogUtil.info(tag, "Android系统版本号：" + sdkVersion);

		// 获取程序版本号
		PackageManager pm = activity.getPackageManager();
		packageName = activity.getPackageName();
		LogUtil.info(tag, "程序的包名：" + packageName);
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			firstInstallTime = pi.firstInstallTime;
			// A non-positive install time falls back to the first time this code saw the app, kept
			// under "time" in the "FIRST_INSTALL_TIME" preferences.
			if (firstInstallTime <= 0) {
				// 没有安装时间时，自己保存一个时间值
				SharedPreferences preferences = activity.getSharedPreferences("FIRST_INSTALL_TIME", Activity.MODE_PRIVATE);
				long firstInstallTime_tmp = preferences.getLong("time", 0);
				if (firstInstallTime_tmp == 0) {
					firstInstallTime = System.currentTimeMillis();
					// commit writes synchronously, so the stored time is on disk before init goes
					// on, and later runs reuse it.
					preferences.edit().putLong("time", firstInstallTime).commit();
				} else {
					firstInstallTime = firstInstallTime_tmp;
				}
				LogUtil.info(tag, "初次安装时间点：" + firstInstallTime);
			} else {
				LogUtil.info(tag, "初次启动时间点：" + firstInstallTime);
			}
			versionCode = pi.versionCode;
			versionName = pi.versionName;
			LogUtil.info(tag, "程序版本号：" + versionCode);
			LogUtil.info(tag, "程序版本名：" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.info(tag, "NameNotFoundException:" + e.getMessage());
		}
	}

	/**
	 * 获取状态栏高度.
	 */
	public static int getStatusBarHeight(Activity activity) {
		// The top of the visible display frame equals the status bar height once the window is
		// attached and laid out; before that it is 0.
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		if (0 == statusBarHeight) {
			try {
				// This is a reflection fallback. The field status_bar_height in the internal dimen
				// class holds a resource id. It is read through an instance although the field is
				// static, then parsed from its string form and converted to pixels.
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object object = dimenClass.newInstance();
				int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(object).toString());
				statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
			} catch (ClassNotFoundException e) {
				// Each listed failure only prints its stack trace and leaves the height at 0.
				// Exceptions not caught here propagate to the caller.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * Static fields are initialized when the class loads, so tag is set before init or any log
	 * call runs, despite being declared last.
	 */
	private static String tag = DeviceInfo.class.getName();
}
