/*
 * Drives the app through Host under Robolectric and checks its visible jobs. These are crash
 * capture, the temperature dial fed by battery broadcasts, the cooling run and its saved
 * compensation, the hardware screen's health and expiry, the prompt screens chosen by a TAG extra,
 * and point-spending activation against AdServer. Every test begins with Host.launch(), which
 * resets the app's static lists and the server's points. Tests then steer the app with taps, back
 * presses, battery values and idle time. They read results from view ids, background art names,
 * toasts, default preferences and log lines. Stored state is seeded by writing the preference keys
 * "time", "percent", "hardware" and "hp" before a launch or relaunch.
 */
package com.brivelin.tool.radiatormaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.util.MobileInfo;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import start.Host;
import unnamed.CrashHandler;

/** The radiator app's jobs, run through the app as its manifest joins it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	/**
	 * Both the tests and the app use the default preferences of the Robolectric application, so a
	 * value put here before a launch is what the app finds on start.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads the dial by joining the last character of each digit view's background art name,
	 * hundreds first. For example, art ending in 3, 0 and 0 gives "300".
	 */
	private static String dial(Host host) {
		return digit(host, "hundreds") + digit(host, "our_tens") + digit(host, "our_ones");
	}

	private static String digit(Host host, String id) {
		String art = host.art(id);
		// This relies on digit art names ending in their digit, as "h_dial_num_black_3" in
		// StartTest shows. A background with no resource id makes art() return null, and this line
		// then throws a NullPointerException.
		return art.substring(art.length() - 1);
	}

	@Test
	public void crashHandlerRecordsThenHandsOn() throws Exception {
		AtomicReference<Throwable> handedOn = new AtomicReference<>();
		// The handler set before init is the one CrashHandler is expected to pass the crash on to,
		// so this reference records what reaches it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
		RuntimeException crash = new RuntimeException("boom");
		// After init, the default handler is CrashHandler itself (launchShowsTheIdleDial checks
		// its type), so this call runs its record-then-forward path.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn.get());
		// Host.log also clears the captured log, so later tests do not see this line.
		assertTrue(Host.log("CrashHandler").contains("boom"));
	}

	@Test
	public void launchShowsTheIdleDial() throws Exception {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony values are set before launch, because the app reads the device
		// identifiers while starting.
		shadowOf(phone).setDeviceId("861234567890123");
		shadowOf(phone).setSubscriberId("460001234567890");
		Host host = Host.launch();
		assertEquals("861234567890123", unnamed.DeviceInfo.deviceId);
		String log = Host.log("unnamed.DeviceInfo");
		assertTrue(log.contains("IMEI"));
		// The log may name the IMEI field but must contain neither raw identifier.
		assertFalse(log.contains("861234567890123") || log.contains("460001234567890"));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// Before any battery broadcast the dial reads 300 and the status text reports cooling as
		// off.
		assertEquals("300", dial(host));
		assertEquals("未开启散热功能", host.text("mid_status_desc"));
		assertNotNull(cn.melvono.vip.feng.util.DeviceInfo.getServerUrl());
	}

	@Test
	public void batteryTemperatureMovesTheDialWithinItsBands() throws Exception {
		Host host = Host.launch();
		// Values are tenths of a degree (see Host.battery). The dial shows them unchanged up to
		// 700, shows 900 as 800, and shows -20 as 000 with the lowest band's advice. 700 and 900
		// share one advice, so there is no band above 700.
		int[] reported = { 150, 250, 350, 450, 600, 700, 900, -20 };
		String[] shown = { "150", "250", "350", "450", "600", "700", "800", "000" };
		String[] advice = { "温度较低，无需散热", "温度适中，可继续散热", "温度较高，请立即散热", "温度很高，请立即散热",
				"温度过高，急需散热", "温度极高，请立刻关机并取出电池", "温度极高，请立刻关机并取出电池", "温度较低，无需散热" };
		for (int i = 0; i < reported.length; i++) {
			// The broadcast is sticky and is followed by idle(0), so the app's receiver has
			// already updated the dial and message when they are read.
			host.battery(reported[i]);
			assertEquals(shown[i], dial(host));
			assertEquals(advice[i], host.text("message"));
		}
	}

	@Test
	public void coolingRunEndsSavedAndKillsBackgroundProcesses() throws Exception {
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
		other.processName = "com.example.game";
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// One running process is listed, so the run's kill call can be seen through
		// getBackgroundPackage afterwards.
		shadowOf(am).setProcesses(Arrays.asList(other));
		Host host = Host.launch();
		host.tap("start_heat");
		assertEquals(View.VISIBLE, host.find("spinner").getVisibility());
		// While the run is in progress, both back and the hardware button are answered with
		// toasts.
		host.back();
		assertEquals("正在散热中，请勿关闭！", ShadowToast.getTextOfLatestToast());
		host.tap("hardware_heat");
		assertEquals("正在散热中，请稍候...", ShadowToast.getTextOfLatestToast());
		// 9000 ms of looper time covers the whole run, after which the result is saved.
		host.idle(9000);
		assertEquals("已开启散热功能", host.text("mid_status_desc"));
		assertTrue(prefs().getLong("time", 0) > 0);
		int percent = prefs().getInt("percent", 0);
		// The run stores a saving between 12 and 15 percent, and the dial falls by that share of
		// 300 with integer division. For example, 13 gives 300 - 3900 / 100 = 261.
		assertTrue(percent >= 12 && percent <= 15);
		assertEquals(String.valueOf(300 - 300 * percent / 100), dial(host));
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		// A second start after the run only toasts that cooling is already on.
		host.tap("start_heat");
		assertEquals("已开启散热功能！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storedRunIsCompensatedWithinItsWindowAndResetAfter() throws Exception {
		long now = System.currentTimeMillis();
		// 5 minutes without hardware cooling: 140000 of 300000 ms left at 20% give 100 - 9 = 91%
		prefs().edit().putLong("time", now - 160000).putInt("percent", 20).commit();
		Host host = Host.launch();
		// 273 is 300 * 91 / 100.
		assertEquals("273", dial(host));
		host.closeAll();
		// with hardware cooling on the window is 10 minutes: 180000 ms left give 100 - 5 = 95%
		prefs().edit().putLong("time", now - 420000).putLong("hardware", now - 60000).commit();
		host.launchLauncher();
		// 285 is 300 * 95 / 100.
		assertEquals("285", dial(host));
		host.closeAll();
		// With hardware cooling cleared, the window is back to 5 minutes. The run started 420000
		// ms ago is past that window, so the dial returns to 300 and the stored run is reset to
		// time 0 and percent 100.
		prefs().edit().putLong("hardware", 0).commit();
		host.launchLauncher();
		assertEquals("300", dial(host));
		assertEquals(0, prefs().getLong("time", -1));
		assertEquals(100, prefs().getInt("percent", 0));
	}

	@Test
	public void mainFlagPromptsUntilEnabledAndOpensTheHardwareScreen() throws Exception {
		Host host = Host.launch();
		// Before activation, tapping mid opens PromptActivity with TAG 0 instead of starting
		// MainActivity's cooling.
		host.tap("mid");
		assertTrue(host.top() instanceof PromptActivity);
		assertEquals(0, host.top().getIntent().getIntExtra("TAG", -1));
		host.tap("立即启动");
		assertTrue(host.top() instanceof HardwareActivity);
		host.back();
		// saveEnabled writes the activation flag directly and skips the points path tested in
		// activationSpendsEightyPointsOrOpensTheWall.
		HardwareActivity.saveEnabled(host.app(), true);
		host.tap("mid");
		assertTrue(host.top() instanceof MainActivity);
		host.tap("hardware_heat");
		assertTrue(host.top() instanceof HardwareActivity);
	}

	@Test
	public void hardwareHealthFallsPerMinuteAndExpiresAfterAnHour() throws Exception {
		long now = System.currentTimeMillis();
		// A hardware run started 30 minutes ago with a stored health of 98.
		prefs().edit().putLong("hardware", now - 1800000).putInt("hp", 98).commit();
		Host host = Host.launch();
		host.tap("hardware_heat");
		// 68 is 98 less one point for each of the 30 minutes.
		assertEquals("h_switch_heat_num_6", host.art("health_index_tens"));
		assertEquals("h_switch_heat_num_8", host.art("health_index_ones"));
		assertEquals("（一般）", host.text("health_index_desc"));
		host.back();
		// After 60 minutes the run has expired. getRemaining then reports between 28 and 35, the
		// band label switches at 30, and the stored hardware start is back to 0.
		prefs().edit().putLong("hardware", now - 3600000).commit();
		host.tap("hardware_heat");
		int idle = HardwareActivity.getRemaining((HardwareActivity) host.top());
		assertTrue(idle >= 28 && idle <= 35);
		assertEquals(idle < 30 ? "（危险）" : "（很差）", host.text("health_index_desc"));
		assertEquals(0, MainActivity.getHardwareStart(host.app()));
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-mdpi")
	public void bigScreensGetASquareDial() throws Exception {
		Host host = Host.launch();
		assertEquals(540, host.find("rlayout").getLayoutParams().width);
		assertEquals(64, ((android.widget.LinearLayout.LayoutParams) host.find("rlayout").getLayoutParams()).topMargin);
		host.tap("hardware_heat");
		assertEquals(540, host.find("rlayout").getLayoutParams().height);
	}

	@Test
	public void hardwareStartChoosesPromptOrSequenceByUsageAndActivation() throws Exception {
		Host host = Host.launch();
		// The first tap opens HardwareActivity. The second tap, made while not activated and with
		// no usage saved, opens the prompt with TAG 2.
		host.tap("hardware_heat");
		host.tap("hardware_heat");
		assertEquals(2, host.top().getIntent().getIntExtra("TAG", -1));
		host.back();
		// A saved usage of 1 makes mid open the TAG 3 prompt, while -1 lets the hardware screen
		// start heating directly.
		HardwareActivity.saveUsage(host.app(), 1);
		host.tap("mid");
		assertEquals(3, host.top().getIntent().getIntExtra("TAG", -1));
		host.back();
		HardwareActivity.saveUsage(host.app(), -1);
		host.tap("hardware_heat");
		assertTrue(HardwareActivity.isHeating((HardwareActivity) host.top()));
	}

	@Test
	public void enabledHardwareSequenceSavesAndShowsTheSuccessPrompt() throws Exception {
		Host host = Host.launch();
		HardwareActivity.saveEnabled(host.app(), true);
		host.tap("hardware_heat");
		// The hardware activity is kept so its digits can still be read after the success prompt
		// covers it.
		HardwareActivity hardware = (HardwareActivity) host.top();
		host.tap("hardware_heat");
		host.back();
		assertEquals("正在散热中，请勿关闭!", ShadowToast.getTextOfLatestToast());
		// 10500 ms covers the whole hardware sequence. It ends by saving a health between 96 and
		// 99, recording the start time and opening the TAG 1 prompt.
		host.idle(10500);
		assertTrue(host.top() instanceof PromptActivity);
		assertEquals(1, host.top().getIntent().getIntExtra("TAG", -1));
		int saved = HardwareActivity.getSavedHealth(host.app());
		assertTrue(saved >= 96 && saved <= 99);
		assertTrue(MainActivity.getHardwareStart(host.app()) > 0);
		// The screen's ones digit is the saved health plus one, capped at 99. For example, a saved
		// 97 shows 98, with art ending in 8. charAt(1) is safe because the saved value is always
		// two digits here.
		String next = String.valueOf(Math.min(saved + 1, 99));
		View ones = hardware.findViewById(R.id.health_index_ones);
		assertEquals("h_switch_heat_num_" + next.charAt(1), host.app().getResources()
				.getResourceEntryName(shadowOf(ones.getBackground()).getCreatedFromResId()));
		host.tap("我知道了");
		assertTrue(host.top() instanceof HardwareActivity);
		host.tap("hardware_heat");
		assertEquals("当前硬件状态良好，无需散热", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationSpendsEightyPointsOrOpensTheWall() throws Exception {
		Host host = Host.launch();
		host.tap("hardware_heat");
		host.tap("hardware_heat");
		// The same uid the app sends is used, so the points set here are the ones the app's spend
		// request sees.
		String uid = MobileInfo.getInstance().getUid(host.app());
		AdServer.get().setPoints(uid, 79);
		// With 79 points, under the 80 that activation costs, the tap toasts the balance and opens
		// the offer wall.
		host.tap("获取积分激活");
		assertEquals("当前积分79", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof ScoreWallActivity);
		host.back();
		AdServer.get().setPoints(uid, 100);
		host.tap("获取积分激活");
		// 100 points less the 80 spent on activation leaves 20, and the flag is then set.
		assertEquals(20, AdServer.get().getPoints(uid));
		assertTrue(HardwareActivity.isEnabled(host.app()));
		assertEquals("恭喜您，已成功激活“", host.text("tv_msg_1"));
		host.tap("我知道了");
		assertTrue(host.top() instanceof HardwareActivity);
	}

	@Test
	public void activationWithoutNetworkOnlyToasts() throws Exception {
		Host host = Host.launch();
		host.tap("hardware_heat");
		host.tap("hardware_heat");
		ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees no connection, so it never calls the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.tap("获取积分激活");
		assertEquals("请检查网络连接是否正常", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof PromptActivity);
		assertFalse(HardwareActivity.isEnabled(host.app()));
	}

	@Test
	public void laterLaunchesRunTheLaunchTask() throws Exception {
		Host host = Host.launch();
		// A first launch in a fresh process does not run the launch task, but a relaunch in the
		// same process logs "run on MainActivity".
		assertFalse(Host.log("MainActivityTask").contains("run"));
		host.closeAll();
		host.launchLauncher();
		assertTrue(Host.log("MainActivityTask").contains("run on MainActivity"));
	}
}
