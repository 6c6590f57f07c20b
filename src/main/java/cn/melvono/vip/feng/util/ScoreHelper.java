/*
 * Queries and spends the user's points through synchronous calls to the ad server. request sends
 * uid-based parameters to a named file and reads status and score from the JSON reply, turning any
 * failure into -1. The rate and the unit control how points are shown.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;

import cn.melvono.vip.feng.business.factory.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's points, which the ad server keeps: queried and spent there, shown with the wall's
 * rate and unit. Requests run on the calling thread.
 */
public class ScoreHelper {
	private static ScoreHelper instance;

	private ScoreHelper() {
	}

	/**
	 * The context is not kept; one instance serves the whole process.
	 */
	public static synchronized ScoreHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ScoreHelper();
		}
		return instance;
	}

	/**
	 * Sends uid and the extra parameters to the given file of the ad server and returns the
	 * reply's "score" when its status is "1", else -1.
	 */
	private int request(Context context, String file, String[] keys, String[] values) {
		String result = RequestFactory.getRequestApi().loadDataSync(context,
				DeviceInfo.getServerUrl() + file, keys, values);
		try {
			// A null reply, a status other than "1", or a reply missing status or score all end in
			// -1.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				if ("1".equals(json.getString("status"))) {
					return json.getInt("score");
				}
			}
		} catch (JSONException e) {
			LogUtil.error("ScoreHelper", e);
		}
		return -1;
	}

	/**
	 * @return the points, or -1 when they could not be read
	 */
	public int queryScore(Context context) {
		return request(context, "score.php", new String[] { "uid" },
				new String[] { MobileInfo.getInstance().getUid(context) });
	}

	/**
	 * @return the points left, or -1 when the server refused (not enough points) or failed
	 */
	public int spendScore(Context context, int score) {
		return request(context, "spend_score.php", new String[] { "uid", "score" },
				new String[] { MobileInfo.getInstance().getUid(context), String.valueOf(score) });
	}

	/**
	 * Offers' points are shown as the server gives them.
	 */
	public float getScoreRate(Context context) {
		// Fixed at 1, so a score of 120 shows as 120.
		return 1f;
	}

	/**
	 * The same unit as the offers' buttons.
	 */
	public String getScoreUnit(Context context) {
		// Falls back to "金币" when the "buttonunit" preference has never been written.
		return context.getSharedPreferences("spname", Context.MODE_PRIVATE).getString("buttonunit", "金币");
	}
}
