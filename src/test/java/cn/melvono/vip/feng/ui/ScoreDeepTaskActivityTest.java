/*
 * Robolectric tests that drive the deep-task screen through the app from launch. Each test opens
 * the wall via AppControl, taps its deep-task entry, and checks rows, downloads, installs and sign
 * reports against the AdServer on Host.AD_SERVER_PORT. Background work moves forward by idling the
 * main looper through Host or the Robolectric shadow. Helpers poll for views or reports a bounded
 * number of times. Installed state is set through the shadow PackageManager, so a test can start
 * with an offer already installed.
 */
package cn.melvono.vip.feng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import cn.melvono.vip.feng.ui.view.RoundProgressBar;
import com.brivelin.tool.radiatormaster.MainActivity;
import cn.melvono.vip.feng.util.MobileInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Host;

/**
 * The deep-task screen, reached as the user does: the wall's "深度任务" entry. The stand-in lists
 * offer 1001 (sign 101, today, signable) and 1003 (sign 201, in 2 days).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreDeepTaskActivityTest {
	/**
	 * Offer 1001's package, checked after its download installs.
	 */
	private static final String NOTEBOOK = "com.example.demo.notebook";
	private static final String PUZZLE = "com.example.demo.puzzle";

	private Host host;

	@Before
	public void setUp() throws Exception {
		// Resets the shared server's state so that report lists and points start empty in every
		// test.
		AdServer.start(Host.AD_SERVER_PORT).reset();
		host = Host.launch();
	}

	@After
	public void tearDown() throws Exception {
		// Back out to the launcher: the deep-task screen unbinds its rows from the downloads and
		// the wall drops its lists, as when the user leaves them.
		for (int i = 0; i < 4 && !(host.top() instanceof MainActivity); i++) {
			host.back();
		}
	}

	@Test
	public void listsSignDaysDownloadsWithRingAndReportsSign() throws Exception {
		openDeepTasks();
		String screen = host.screen();
		assertTrue(screen, screen.contains("记账小助手") && screen.contains("消除乐园"));
		assertTrue(screen, screen.contains("今天打开获得20个金币"));
		assertTrue(screen, screen.contains("2天后登录游戏获得40个金币"));
		// The egg total is the sum of both rows' coins: 20 + 40 = 60.
		assertEquals("60", text("tv_deep_egg"));

		// 1001 is not installed: its button downloads, and the ring shows the download moving.
		Button button = buttons().get(0);
		assertEquals("下载", button.getText().toString());
		// The ring sits beside the button in the same parent, so it is found from there rather
		// than from the whole screen.
		RoundProgressBar ring = (RoundProgressBar) ((ViewGroup) button.getParent())
				.findViewById(id("progress_deep_down_precent"));
		button.performClick();
		List<Integer> seen = new ArrayList<>();
		// Up to 1000 rounds of 10 ms real sleep, about 10 s, ending once the last seen value is
		// 100; the sleep gives the download thread time to post more samples.
		for (int i = 0; i < 1000 && (seen.isEmpty() || seen.get(seen.size() - 1) < 100); i++) {
			Thread.sleep(10);
			// Tasks run one by one and the ring is read after each, so samples posted in one burst
			// are not merged into the last one.
			while (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).runOneTask();
				int progress = progressOf(ring);
				// Only changes are kept, which is what lets the check below demand a strictly
				// rising sequence, e.g. [3, 17, 52, 100].
				if (seen.isEmpty() || seen.get(seen.size() - 1) != progress) {
					seen.add(progress);
				}
			}
		}
		// At least three distinct values ending at 100 show that the ring moved rather than
		// jumping straight to done.
		assertTrue(seen.toString(), seen.size() > 2 && seen.get(seen.size() - 1) == 100);
		for (int i = 1; i < seen.size(); i++) {
			assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
		}
		// One more idle lets the work after the last sample, including the install, finish before
		// the package is checked.
		host.idle(0);
		assertTrue(installed(NOTEBOOK));

		// The install reloads the list: the row now runs the app, and its ring is hidden.
		awaitShown("btn_deep_sign_down", "运行");
		button = buttons().get(0);
		assertEquals("运行", button.getText().toString());
		// Fetched again because the reload rebuilt the rows.
		ring = (RoundProgressBar) ((ViewGroup) button.getParent()).findViewById(id("progress_deep_down_precent"));
		assertEquals(View.GONE, ring.getVisibility());

		// The same button signs today's task; the sign reloads the list with 20 of the 60 done.
		button.performClick();
		awaitSignReports(1);
		Map<String, String> report = AdServer.get().signReports().get(0);
		assertEquals("1001", report.get("appid"));
		assertEquals("101", report.get("signid"));
		String uid = MobileInfo.getInstance().getUid(host.app());
		assertEquals(uid, report.get("uid"));
		// The sign is reported, yet the uid's points on the server stay 0.
		assertEquals(0, AdServer.get().getPoints(uid));
		awaitShown("tv_deep_egg", "40");
		assertEquals("40", text("tv_deep_egg"));
	}

	@Test
	public void onlyATaskMarkedSignableIsReported() throws Exception {
		// With both offers installed, both rows show their run button and neither downloads.
		preinstall(NOTEBOOK);
		preinstall(PUZZLE);
		openDeepTasks();
		List<Button> buttons = buttons();
		assertEquals(2, buttons.size());

		// 1003's sign is in 2 days (mark 0): the app opens, nothing is reported.
		buttons.get(1).performClick();
		// 300 ms of idling gives a wrongly sent report time to arrive before the count is checked.
		host.idle(300);
		assertEquals(0, AdServer.get().signReports().size());

		// 1001's sign is today (mark 1).
		buttons.get(0).performClick();
		awaitSignReports(1);
		assertEquals("101", AdServer.get().signReports().get(0).get("signid"));
	}

	@Test
	public void serverDownShowsRetryText() throws Exception {
		openWall();
		// Stopped only after the wall has loaded, so only the deep-task request fails.
		AdServer.get().stop();
		try {
			host.tap("tv_scorewall_deep_runnable");
			awaitShown("tv_deep_error", null);
			assertTrue(host.top() instanceof ScoreDeepTaskActivity);
			assertEquals("深度任务加载失败，点击重试", text("tv_deep_error"));
			// The list is absent while the error text is shown.
			assertTrue(host.find("elv_deep_task") == null);
		} finally {
			// Restarting in finally keeps the server up for the retry, and for later tests, even
			// when an assertion fails.
			AdServer.start(Host.AD_SERVER_PORT);
		}
		// Tapping the error text retries the load, which now succeeds and replaces the error with
		// the list.
		host.tap("tv_deep_error");
		awaitShown("elv_deep_task", null);
		assertTrue(host.screen(), host.find("记账小助手") != null);
		assertTrue(host.find("tv_deep_error") == null);
	}

	@Test
	public void signTakesOneOffTheWallsTaskCount() throws Exception {
		preinstall(NOTEBOOK);
		openWall();
		// With only 1001 installed and its sign due today, the wall counts one deep task.
		awaitShown("tv_deep_task_num", "1");
		assertEquals(host.screen(), "1", text("tv_deep_task_num"));
		host.tap("tv_scorewall_deep_runnable");
		awaitShown("elv_deep_task", null);
		buttons().get(0).performClick();
		awaitSignReports(1);
		host.back();
		assertTrue(host.top() instanceof ScoreWallActivity);
		// The sign broadcast reached the wall while it sat in the back stack, lowering the count
		// from 1 to 0.
		assertEquals("0", text("tv_deep_task_num"));
	}

	private void openWall() throws Exception {
		// 300 ms of idling lets the wall load before it is checked.
		AppControl.getInstance().showPointOffer(host.top(), true);
		host.idle(300);
		assertTrue(host.screen(), host.top() instanceof ScoreWallActivity);
	}

	private void openDeepTasks() throws Exception {
		openWall();
		host.tap("tv_scorewall_deep_runnable");
		awaitShown("elv_deep_task", null);
		assertTrue(host.screen(), host.top() instanceof ScoreDeepTaskActivity);
	}

	/** Lets the app work until the view shows (with the text, if one is given). */
	private void awaitShown(String idName, String text) throws Exception {
		// Polls at most 40 times and returns silently on timeout, so each caller asserts on the
		// view afterwards.
		for (int i = 0; i < 40; i++) {
			View view = host.find(idName);
			if (view != null && (text == null || text.equals(((TextView) view).getText().toString()))) {
				return;
			}
			host.idle(0);
		}
	}

	private int id(String name) {
		// Resolves a view id name through the app's resources at run time.
		return host.app().getResources().getIdentifier(name, "id", host.app().getPackageName());
	}

	private String text(String idName) {
		return ((TextView) host.find(idName)).getText().toString();
	}

	/** The rows' buttons, top to bottom. */
	private List<Button> buttons() {
		List<Button> found = new ArrayList<>();
		// Walks the whole top window rather than one list, so every row's button is found.
		collect(host.top().getWindow().getDecorView(), id("btn_deep_sign_down"), found);
		return found;
	}

	/**
	 * Depth-first in child order, which yields the buttons top to bottom as the list lays out its
	 * rows.
	 */
	private static void collect(View view, int id, List<Button> into) {
		if (view.getId() == id) {
			into.add((Button) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, into);
			}
		}
	}

	private static int progressOf(RoundProgressBar ring) throws Exception {
		// Reads RoundProgressBar's private progress field by reflection; renaming that field makes
		// this throw NoSuchFieldException.
		Field field = RoundProgressBar.class.getDeclaredField("progress");
		field.setAccessible(true);
		return field.getInt(ring);
	}

	private void preinstall(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Registers the package with Robolectric's shadow PackageManager, so the app sees it as
		// installed before the screen opens.
		shadowOf(host.app().getPackageManager()).installPackage(info);
	}

	private boolean installed(String packageName) {
		try {
			// getPackageInfo throws for an unknown package, and any exception counts as not
			// installed.
			host.app().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void awaitSignReports(int count) throws Exception {
		// Up to 40 idle rounds while fewer reports than expected have arrived.
		for (int i = 0; i < 40 && AdServer.get().signReports().size() < count; i++) {
			host.idle(0);
		}
		// A final idle runs the work that follows the report, such as the reply's broadcast; the
		// exact count then also fails on extra reports.
		host.idle(0);
		assertEquals(count, AdServer.get().signReports().size());
	}
}
