/*
 * Feeds JSON replies straight to a ScrollWallDataCallback, built on a ScrollWallLoader over a
 * ScrollWallContent in a plain activity. It checks the three static lists of ScoreWallActivity
 * that the callback fills: every kept offer, apk_class 1 offers and apk_class 2 offers. setUp
 * removes local ad row 2004, empties the failed-score map and clears the content, so no stored
 * state carries over between tests. Offers are compared as pack:installed:signmark strings built
 * by packs(), and view effects are read after idling the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.ui.view.ScrollWallContent;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.vo.DevAdsVo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wall reply's rules: which offers are kept, their install state, sign mark and order. */
@RunWith(RobolectricTestRunner.class)
public class ScrollWallDataCallbackTest {
	private ScrollWallContent content;
	private ScrollWallDataCallback callback;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		content = new ScrollWallContent(activity, 0, null);
		callback = new ScrollWallDataCallback(new ScrollWallLoader(content));
		DataBaseFactory.getDataBaseApi(activity).deleteAd("2004");
		DevConstants.SOFT_CANT_GET_SCORE.clear();
		content.clear();
	}

	/**
	 * Fills the remaining offer fields with fixed values, so only id, package, install flag and
	 * class vary between offers.
	 */
	private static JSONObject offer(int appid, String pack, int install, int apkClass) throws Exception {
		return new JSONObject().put("appid", appid).put("packagename", pack).put("install", install)
				.put("apk_class", apkClass).put("download", "d").put("softsize", "1").put("title", pack)
				.put("recommend", "r").put("sendtype", "下载").put("egg", 10).put("logo", "l")
				.put("down_num", "1").put("apk_type", "t");
	}

	private static List<String> packs(List<?> ads) {
		List<String> packs = new ArrayList<>();
		for (Object ad : ads) {
			DevAdsVo vo = (DevAdsVo) ad;
			packs.add(vo.getSoftPack() + ":" + vo.getInstalled() + ":" + vo.getSignmark());
		}
		return packs;
	}

	@Test
	public void offersAreKeptMarkedAndOrdered() throws Exception {
		// an offer installed on the phone that the local database holds as not yet scored
		DevAdsVo unscored = new DevAdsVo();
		unscored.setSoftID(2004);
		unscored.setSoftPack("p.unscored");
		unscored.setInstalled(1);
		unscored.setSoftGetScoreId(7);
		DataBaseFactory.getDataBaseApi(content.context).insertAd(unscored);
		// a failed score recorded by a download; a second check keeps it
		DevConstants.SOFT_CANT_GET_SCORE.put("p.failed", new DevAdsVo());
		// The check runs twice, and the failed entry must still be there afterwards (asserted
		// below).
		content.checkAppDbScoreState();
		content.checkAppDbScoreState();
		content.selectInstalledAppByDb();
		// These two packages count as installed on the phone.
		content.phoneInstalledAppList.add("p.phone");
		content.phoneInstalledAppList.add("p.offline");
		JSONObject data = new JSONObject()
				.put("1", offer(2001, "p.none", 0, 1))
				.put("2", offer(2002, "p.phone", 1, 1))
				.put("3", offer(2003, "p.gone", 1, 2))
				.put("4", offer(2004, "p.unscored", 0, 2))
				.put("5", offer(2005, "p.offline", 1, 1).put("onlinestatus", 0).put("signcontrol", 1))
				.put("6", offer(2006, "p.offline2", 0, 1).put("onlinestatus", 0))
				.put("7", offer(2007, "p.other", 0, 3));
		// Offer 6 is offline without signcontrol and is dropped, while offer 5 is offline with
		// signcontrol 1 and is kept. The installed value follows the phone list and the database
		// rather than the reply's install flag, so p.gone becomes 0 and p.unscored becomes 1.
		// p.other, of class 3, leads and appears only in the full list.
		callback.processDataSuccess(new JSONObject().put("status", "1").put("tasks", "2").put("data", data).toString());
		assertEquals("[p.other:0:2, p.unscored:1:4, p.none:0:2, p.phone:1:3, p.gone:0:3, p.offline:1:3]",
				packs(ScoreWallActivity.ad_list).toString());
		assertEquals("[p.none:0:2, p.phone:1:3, p.offline:1:3]", packs(ScoreWallActivity.ad_app_list).toString());
		assertEquals("[p.unscored:1:4, p.gone:0:3]", packs(ScoreWallActivity.ad_game_list).toString());
		// The database's score id 7 is carried into the listed offer.
		assertEquals(7, ((DevAdsVo) ScoreWallActivity.ad_list.get(1)).getSoftGetScoreId());
		assertEquals("[p.failed]", DevConstants.SOFT_CANT_GET_SCORE.keySet().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, content.lv_content.getVisibility());
	}

	@Test
	public void overlappingRepliesListEachOfferOnceAndOneAfterTheWallClosedIsDropped() throws Exception {
		String reply = new JSONObject().put("status", "1").put("tasks", "0")
				.put("data", new JSONObject().put("1", offer(2001, "p.none", 0, 1))).toString();
		callback.processDataSuccess(reply);
		// The same reply arriving twice must still list its offer only once.
		callback.processDataSuccess(reply);
		assertEquals("[p.none:0:2]", packs(ScoreWallActivity.ad_list).toString());
		assertEquals(1, ScoreWallActivity.ad_app_list.size());
		// as the wall's finish() leaves them
		ScoreWallActivity.ad_list = null;
		ScoreWallActivity.ad_app_list = null;
		ScoreWallActivity.ad_game_list = null;
		// With the lists null, a late reply must be dropped without throwing.
		callback.processDataSuccess(reply);
	}

	@Test
	public void aReplyWithoutTasksOrWithABadStatusShowsTheError() throws Exception {
		// A reply without "tasks" shows the error view. closeLoading resets the content before the
		// status "0" case is checked the same way.
		callback.processDataSuccess(new JSONObject().put("status", "1").put("data", new JSONObject()).toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, content.tv_error.getVisibility());
		content.closeLoading();
		callback.processDataSuccess(new JSONObject().put("status", "0").toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, content.tv_error.getVisibility());
	}
}
