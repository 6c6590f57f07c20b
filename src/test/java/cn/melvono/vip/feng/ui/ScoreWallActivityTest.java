package cn.melvono.vip.feng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import cn.melvono.vip.feng.vo.DevAdsVo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.Host;

/** The offer wall as AppControl opens it, fed by the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreWallActivityTest {

	private static Host openWall() throws Exception {
		Host host = Host.launch();
		AppControl.getInstance().showPointOffer(host.top(), true);
		host.idle(500);
		return host;
	}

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
		assertEquals("[1005, 1003, 1002, 1001]", ids(ScoreWallActivity.ad_list).toString());
		assertEquals("[1002, 1001]", ids(ScoreWallActivity.ad_app_list).toString());
		assertEquals("[1003]", ids(ScoreWallActivity.ad_game_list).toString());
		assertEquals("0", host.text("tv_scorewall_score"));
		assertEquals("1", host.text("tv_deep_task_num"));
		assertEquals("送40金币", host.text("tv_ge_score"));
		assertTrue(((ImageView) host.find("iv_ge_logo")).getDrawable().getIntrinsicWidth() == 72);
		host.tap("热门游戏");
		assertEquals(2, ScoreWallActivity.CURRENT_INDEX);
		host.drag("pull_view", 250, 0);
		assertEquals(1, ScoreWallActivity.CURRENT_INDEX);
		assertTrue(host.find("天气预报通") != null);
		host.longPress("tv_scorewall_score");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("uid:"));
		host.tap("iv_scorewall_back");
		assertTrue(host.top() instanceof com.brivelin.tool.radiatormaster.MainActivity);
	}

	@Test
	public void pullToRefreshReloadsAndAServerDownShowsTheErrorUntilATapRetries() throws Exception {
		Host host = openWall();
		AdServer.get().stop();
		host.drag("pull_view", 0, 600);
		assertEquals(View.VISIBLE, host.find("tv_error").getVisibility());
		assertEquals(0, ScoreWallActivity.ad_list.size());
		AdServer.start(Host.AD_SERVER_PORT);
		host.tap("tv_error");
		assertEquals(4, ((ListView) host.find("lv_content")).getCount());
		assertFalse(host.screen().contains("pull_to_refresh_image"));
	}
}
