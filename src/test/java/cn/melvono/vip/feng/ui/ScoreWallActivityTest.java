/*
 * Robolectric tests of the offer wall as AppControl opens it from a launched app, and of
 * ScrollLayout's paging on its own. The wall tests check the static lists and tab index that
 * ScoreWallActivity keeps, along with scores and task counts. They also cover the pull-to-refresh
 * error and retry, and the release of the score receiver on two ways of closing. The paging test
 * drives onTouchEvent with built events and advances the main looper clock to let the scroller
 * settle.
 */
package cn.melvono.vip.feng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListView;
import cn.melvono.vip.feng.ui.view.ScrollLayout;
import cn.melvono.vip.feng.vo.DevAdsVo;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.Host;

/** The offer wall as AppControl opens it, fed by the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreWallActivityTest {

	/**
	 * 500 ms of idling lets the wall's first load finish before it is inspected.
	 */
	private static Host openWall() throws Exception {
		Host host = Host.launch();
		AppControl.getInstance().showPointOffer(host.top(), true);
		host.idle(500);
		return host;
	}

	/**
	 * Maps the wall's static ad lists to their soft IDs so that an order can be compared as one
	 * string.
	 */
	private static List<Integer> ids(List<?> ads) {
		List<Integer> ids = new ArrayList<>();
		for (Object ad : ads) {
			ids.add(((DevAdsVo) ad).getSoftID());
		}
		return ids;
	}

	@Test
	public void wallListsTheOffersInTheirTabsWithPointsAndTasks() throws Exception {
		Host host = openWall();
		assertTrue(host.top() instanceof ScoreWallActivity);
		// ad_list holds all offers; the app tab holds 1002 and 1001, the game tab only 1003, and
		// 1005 sits in neither.
		assertEquals("[1005, 1003, 1002, 1001]", ids(ScoreWallActivity.ad_list).toString());
		assertEquals("[1002, 1001]", ids(ScoreWallActivity.ad_app_list).toString());
		assertEquals("[1003]", ids(ScoreWallActivity.ad_game_list).toString());
		assertEquals("0", host.text("tv_scorewall_score"));
		assertEquals("1", host.text("tv_deep_task_num"));
		assertEquals("送40金币", host.text("tv_ge_score"));
		assertTrue(((ImageView) host.find("iv_ge_logo")).getDrawable().getIntrinsicWidth() == 72);
		host.tap("热门游戏");
		// Tab taps and drags both move the static CURRENT_INDEX; here the game tab is index 2.
		assertEquals(2, ScoreWallActivity.CURRENT_INDEX);
		host.drag("pull_view", 250, 0);
		// A 250 px drag to the right moves one page back, from 2 to 1.
		assertEquals(1, ScoreWallActivity.CURRENT_INDEX);
		assertTrue(host.find("天气预报通") != null);
		host.longPress("tv_scorewall_score");
		// A long press on the score toasts the device uid.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("uid:"));
		host.tap("iv_scorewall_back");
		assertTrue(host.top() instanceof com.brivelin.tool.radiatormaster.MainActivity);
	}

	@Test
	public void pullToRefreshReloadsAndAServerDownShowsTheErrorUntilATapRetries() throws Exception {
		Host host = openWall();
		AdServer.get().stop();
		// a finger pulling down wobbles a little sideways
		host.drag("pull_view", 30, 600);
		// With the server stopped the refresh fails: the error text shows and ad_list is emptied.
		assertEquals(View.VISIBLE, host.find("tv_error").getVisibility());
		assertEquals(0, ScoreWallActivity.ad_list.size());
		AdServer.start(Host.AD_SERVER_PORT);
		host.tap("tv_error");
		// A tap on the error retries against the restarted server and fills all four rows.
		assertEquals(4, ((ListView) host.find("lv_content")).getCount());
		assertFalse(host.screen().contains("pull_to_refresh_image"));
	}

	@Test
	public void wallLetsItsReceiverGoWhenClosedTwiceOrDestroyedWithoutFinishing() throws Exception {
		Host host = openWall();
		View close = host.find("iv_scorewall_back");
		// Two quick clicks on close must still leave the launcher on top.
		close.performClick();
		close.performClick();
		host.idle(0);
		assertTrue(host.top() instanceof com.brivelin.tool.radiatormaster.MainActivity);
		AppControl.getInstance().showPointOffer(host.top(), true);
		host.idle(500);
		// closeAll destroys the reopened wall without the user finishing it.
		host.closeAll();
		Intent score = new Intent(ScoreWallActivity.GET_SCORE_SUCCESS_ACTION);
		// No receiver for the score action remains after either way of closing.
		assertTrue(shadowOf(host.app()).getReceiversForIntent(score).isEmpty());
	}

	@Test
	public void pagesFollowTheFingerBothWaysAndSettleOnAPage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScrollLayout pages = new ScrollLayout(activity);
		pages.addView(new View(activity));
		pages.addView(new View(activity));
		pages.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		// A fixed 480 px page width makes the scroll values below easy to trace.
		pages.layout(0, 0, 480, 800);
		// first page: toward the next page, then back within the same drag
		touch(pages, MotionEvent.ACTION_DOWN, 300);
		// From page 0, a down at 300 and a move to 200 scroll 100 toward page 1; moving back to
		// 250 leaves 50.
		touch(pages, MotionEvent.ACTION_MOVE, 200);
		touch(pages, MotionEvent.ACTION_MOVE, 250);
		assertEquals(50, pages.getScrollX());
		// a parent takes the gesture over: the content settles on a page
		touch(pages, MotionEvent.ACTION_CANCEL, 250);
		settle(pages);
		// Cancelled at 50, the layout settles back on page 0.
		assertEquals(0, pages.getScrollX());
		// with no change listener set, a move to the last page ends well
		pages.snapToScreen(1);
		settle(pages);
		// Page 1 begins at 1 × 480 = 480.
		assertEquals(480, pages.getScrollX());
		// last page: toward the previous page, then back
		touch(pages, MotionEvent.ACTION_DOWN, 200);
		touch(pages, MotionEvent.ACTION_MOVE, 300);
		touch(pages, MotionEvent.ACTION_MOVE, 250);
		// From 480, a down at 200 and a move to 300 give 380; moving back to 250 gives 430.
		assertEquals(430, pages.getScrollX());
	}

	private static void touch(ScrollLayout pages, int action, float x) {
		// Only x varies, while y stays at 400 and downTime at 0.
		pages.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 400, 0));
	}

	private static void settle(ScrollLayout pages) {
		// One simulated second lets the scroller's animation end, and computeScroll then applies
		// its final position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pages.computeScroll();
	}
}
