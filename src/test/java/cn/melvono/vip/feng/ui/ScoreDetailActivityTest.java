/*
 * Robolectric tests of the offer detail screen and its chain of download, install and install
 * report. One test reaches the screen from app launch through the wall and checks it against
 * /offers.json. The others build ScoreDetailActivity directly with a DevAdsVo intent extra and
 * check the detail reply, a failed download and an install that never completes. A recorder bound
 * to MyDownloadManager logs every download callback as a string. await polls, with real sleeps and
 * main-looper idling, until a condition holds.
 */
package cn.melvono.vip.feng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DeviceInfo;
import cn.melvono.vip.feng.util.MobileInfo;
import cn.melvono.vip.feng.util.MyDownloadManager;
import cn.melvono.vip.feng.vo.DevAdsVo;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import start.Host;

/** The offer detail screen, its download, install and install report. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {
	/**
	 * Root of the local AdServer, under which open builds each offer's APK and icon URLs.
	 */
	private static final String BASE = "http://127.0.0.1:" + Host.AD_SERVER_PORT + "/";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Callback log filled by recorder in arrival order and read by the first test.
	 */
	private final List<String> progress = new ArrayList<>();
	/**
	 * Entries read "error <reason>", "finish <path>" or "<fraction> <speed>"; a float fraction of
	 * 1 prints as "1.0", e.g. "1.0 120KB/s".
	 */
	private final MyDownloadManager.MyProgressUpdateListener recorder = new MyDownloadManager.MyProgressUpdateListener() {
		public void onDownloadError(String softId, String reason) {
			progress.add("error " + reason);
		}

		public void onDownloadFinish(String softId, String installPath, String url) {
			progress.add("finish " + installPath);
		}

		public void onDownloadProgress(String softId, float fraction, String speed) {
			progress.add(fraction + " " + speed);
		}
	};

	@Before
	public void setUp() {
		// Resets the server on its fixed port before every test, so report lists start empty.
		AdServer.start(Host.AD_SERVER_PORT).reset();
		// The ads table outlives a test, and installed offers sort to the wall's bottom.
		for (int id = 1001; id <= 1005; id++) {
			DataBaseFactory.getDataBaseApi(app).deleteAd(String.valueOf(id));
		}
	}

	@After
	public void tearDown() {
		// MyDownloadManager is a singleton that outlives the test, so the recorder is unbound
		// under every id a test may have bound it to.
		for (String id : new String[] { "1001", "1002", "1003", "1005", "9999" }) {
			MyDownloadManager.getInstance().unbindListener(recorder, id);
		}
	}

	// ---- from the app's start ----

	@Test
	public void offerFromTheWallDownloadsInstallsAndIsReported() throws Exception {
		Host host = Host.launch();
		AppControl.getInstance().showPointOffer(host.top(), true);
		// 1000 ms of idling lets the wall's list load before its rows are read.
		host.idle(1000);
		// The wall's order depends on what is installed, so the offer is the first row still to
		// download that has sign steps; what it should show comes from the stand-in's data file.
		JSONObject offer = null;
		ListView rows = (ListView) host.find("lv_content");
		// Stops at the first matching row; if none matches, offer stays null and the tap below
		// throws.
		for (int i = 0; i < rows.getChildCount() && offer == null; i++) {
			View row = rows.getChildAt(i);
			JSONObject o = offerTitled(text(view(row, "tv_ge_title")));
			// The row's title finds its offer in the data file, and offers without appsign steps
			// are passed over.
			if ("下载".equals(text(view(row, "btn_ge_down"))) && o.getJSONArray("appsign").length() > 0) {
				offer = o;
			}
		}
		host.tap(offer.getString("title"));
		// Read right after the tap, which puts the detail screen on top.
		ScoreDetailActivity detail = (ScoreDetailActivity) host.top();
		host.idle(1000);
		assertEquals(offer.getString("title"), text(host.find("tv_detail_title")));
		assertEquals(offer.getString("company_name"), text(host.find("tv_detail_company")));
		// One screenshot view is expected per unit of the offer's shots count.
		assertEquals(offer.getInt("shots"), ((LinearLayout) host.find("la_detail_shots")).getChildCount());
		ListView steps = (ListView) host.find("lv_detail_sign");
		JSONObject step = offer.getJSONArray("appsign").getJSONObject(0);
		assertEquals(offer.getJSONArray("appsign").length(), steps.getAdapter().getCount());
		// Step text is appsignmsg, then appsign_egg, then 金币, e.g. 次日打开应用 + 20 + 金币 gives
		// 次日打开应用20金币.
		assertEquals(step.getString("appsignmsg") + step.getInt("appsign_egg") + "金币", stepText(steps, 0));

		// Bound before the tap so that the first progress sample is already recorded.
		MyDownloadManager.getInstance().bindListener(recorder, ScoreDetailActivity.getSoft(detail));
		host.tap("btn_detail_action");
		// Waits up to 20 × 200 ms for the install report, the last link of the chain.
		for (int i = 0; i < 20 && AdServer.get().installReports().isEmpty(); i++) {
			host.idle(200);
		}
		// More than three entries are expected, the first a progress sample whose speed ends in
		// KB/s.
		assertTrue(progress.toString(), progress.size() > 3 && progress.get(0).endsWith("KB/s"));
		// The next-to-last entry is the full fraction, and the last is the finish.
		assertTrue(progress.get(progress.size() - 2).startsWith("1.0 "));
		assertTrue(progress.get(progress.size() - 1).startsWith("finish "));
		assertEquals(100, ScoreDetailActivity.getProgressBar(detail).getProgress());
		// getPackageInfo throws if the package is missing, so returning a value is the check.
		assertNotNull(app.getPackageManager().getPackageInfo(offer.getString("packagename"), 0));
		assertEquals("运行", text(host.find("btn_detail_action")));
		List<Map<String, String>> reports = AdServer.get().installReports();
		assertEquals(1, reports.size());
		String uid = MobileInfo.getInstance().getUid(app);
		assertEquals(uid, reports.get(0).get("uid"));
		assertEquals(offer.getString("appid"), reports.get(0).get("appid"));
		assertEquals(offer.getString("packagename"), reports.get(0).get("packagename"));
		// The install is reported, yet the uid's points stay 0.
		assertEquals(0, AdServer.get().getPoints(uid));
	}

	// ---- the detail reply ----

	@Test
	public void detailWithSignStepsShowsThem() throws Exception {
		ScoreDetailActivity detail = open(1001, "记账");
		// The company text starts empty and is filled when the detail reply arrives.
		await(() -> !text(detail, "tv_detail_company").isEmpty());
		assertEquals("记账小助手", text(detail, "tv_detail_title"));
		assertEquals("示例软件工作室", text(detail, "tv_detail_company"));
		assertEquals(2, ((LinearLayout) view(detail, "la_detail_shots")).getChildCount());
		ListView steps = (ListView) view(detail, "lv_detail_sign");
		assertEquals(3, steps.getAdapter().getCount());
		assertEquals("次日打开应用20金币", stepText(steps, 1));
	}

	@Test
	public void detailWithoutSignStepsIsShownAllTheSame() throws Exception {
		ScoreDetailActivity detail = open(1005, "阅读书城");
		await(() -> !text(detail, "tv_detail_company").isEmpty());
		assertEquals("阅读书城", text(detail, "tv_detail_title"));
		assertEquals("示例文化传媒", text(detail, "tv_detail_company"));
		assertEquals(2, ((LinearLayout) view(detail, "la_detail_shots")).getChildCount());
		assertEquals(0, ((ListView) view(detail, "lv_detail_sign")).getAdapter().getCount());
		// No toast at all: a reply without sign steps is not treated as a failure.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badStatusTellsTheDetailFailed() throws Exception {
		// Appid 9999 draws a reply with a bad status, which toasts the failure.
		ScoreDetailActivity detail = open(9999, "没有的应用");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("详情加载失败，请稍后再试.", ShadowToast.getTextOfLatestToast());
		// The title passed in the extra stays shown, and the action button stays usable.
		assertEquals("没有的应用", text(detail, "tv_detail_title"));
		assertEquals(View.VISIBLE, view(detail, "btn_detail_action").getVisibility());
	}

	// ---- download and install ----

	@Test
	public void failedDownloadToastsAndRestoresTheButton() throws Exception {
		ScoreDetailActivity detail = open(9999, "没有的应用");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		view(detail, "btn_detail_action").performClick();
		// The click marks pkg.9999 as installing at once, before any download result.
		assertTrue(DevConstants.SOFT_INSTALLING.containsKey("pkg.9999"));
		// The download of apk/9999.apk fails, which toasts and restores the button.
		await(() -> "下载失败，请稍后再试.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, view(detail, "btn_detail_action").getVisibility());
		assertEquals(View.GONE, view(detail, "progress_detail_down").getVisibility());
		// pkg.9999 is not in SOFT_INSTALLED_MAP, so the failure takes it back out of
		// SOFT_INSTALLING.
		assertFalse(DevConstants.SOFT_INSTALLING.containsKey("pkg.9999"));
		// A failed download never starts the installer activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void installThatNeverCompletesTimesOut() throws Exception {
		ScoreDetailActivity detail = open(1002, "天气预报通");
		await(() -> !text(detail, "tv_detail_company").isEmpty());
		view(detail, "btn_detail_action").performClick();
		await(() -> "下載成功".equals(ShadowToast.getTextOfLatestToast()));
		// The finished download opens an installer intent with the APK MIME type that points at
		// the downloaded file.
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The downloaded file's length must equal the size of the APK the server sends for 1002.
		assertEquals(307200, new File(installer.getData().getPath()).length());
		assertTrue(DevConstants.SOFT_INSTALLING.containsKey("com.example.demo.weather"));

		// Advances the main looper's clock by five minutes so that delayed tasks, including the
		// install timeout, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		// After the timeout the package leaves SOFT_INSTALLING, with no service started and
		// nothing reported.
		assertFalse(DevConstants.SOFT_INSTALLING.containsKey("com.example.demo.weather"));
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(AdServer.get().installReports().isEmpty());
	}

	// ---- helpers ----

	/** The detail screen for an offer as the wall hands it over. */
	private ScoreDetailActivity open(int appid, String title) {
		// Runs before the screen is built, since open skips the app's launch.
		DeviceInfo.init(app);
		DevAdsVo ad = new DevAdsVo();
		ad.setSoftID(appid);
		ad.setSoftName(title);
		// The package is pkg.<appid> and the URLs sit under BASE keyed by appid, e.g. 1002 gives
		// BASE + "apk/1002.apk".
		ad.setSoftPack("pkg." + appid);
		ad.setSoftDown(BASE + "apk/" + appid + ".apk");
		ad.setSoftIconUrl(BASE + "icon/" + appid + ".png");
		Intent intent = new Intent(app, ScoreDetailActivity.class).putExtra("ad", ad);
		ActivityController<ScoreDetailActivity> controller = Robolectric.buildActivity(ScoreDetailActivity.class, intent);
		// setup drives the activity through create, start and resume before it is returned.
		return controller.setup().get();
	}

	private static void idle(long millis) throws Exception {
		// The real sleep gives download and request threads time, and idle then runs every task
		// the main looper has due.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(BooleanSupplier done) throws Exception {
		// At most 200 rounds of 20 ms sleep plus idling, about 4 s, then a final check that fails
		// with "timed out".
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle(20);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The offer of the stand-in's data file with the title. */
	private static JSONObject offerTitled(String title) throws Exception {
		// Reads the test resource afresh on each call.
		try (InputStream in = ScoreDetailActivityTest.class.getResourceAsStream("/offers.json")) {
			JSONArray offers = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("offers");
			for (int i = 0; i < offers.length(); i++) {
				if (offers.getJSONObject(i).getString("title").equals(title)) {
					return offers.getJSONObject(i);
				}
			}
		}
		// A title missing from the file fails the test at once.
		throw new AssertionError("no offer " + title);
	}

	private static View view(View parent, String id) {
		// Looks the id name up in the app's resources at run time, then finds the view under
		// parent.
		return parent.findViewById(parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName()));
	}

	private static View view(ScoreDetailActivity detail, String id) {
		return view(detail.getWindow().getDecorView(), id);
	}

	private static String text(ScoreDetailActivity detail, String id) {
		return text(view(detail, id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static String stepText(ListView steps, int position) {
		// Builds the step's row fresh from the adapter, with no recycled view, and reads its
		// message text.
		return text(view(steps.getAdapter().getView(position, null, steps), "tv_sign_msg"));
	}
}
