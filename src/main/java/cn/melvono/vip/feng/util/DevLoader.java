/*
 * Pairs a context with one offer for a score report and turns the server's JSON reply into a grant
 * of points. parseScoreResult reads status and score from the reply. When both allow a grant, it
 * posts a ScoreSuccessRunnable to the main thread, carrying this loader, the shared ScoreHelper
 * and the offer.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.os.Handler;

import cn.melvono.vip.feng.vo.DevAdsVo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScoreSuccessRunnable;

/**
 * 积分上报: one report of an installed offer. The server's reply goes through
 * ScoreRequestCallback to parseScoreResult, which grants the points the reply names.
 */
public class DevLoader {
	private final Context context;
	private final DevAdsVo vo;

	public DevLoader(Context context, DevAdsVo vo) {
		this.context = context;
		this.vo = vo;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the offer's softScoreState through a static call instead of an instance method.
	 */
	public static int getScoreState(DevLoader loader) {
		return loader.vo.getSoftScoreState();
	}

	/**
	 * 解析上报结果: status "1" with a "score" above 0 grants that score (ScoreSuccessRunnable, on
	 * the main looper); any other reply grants nothing.
	 */
	public static void parseScoreResult(DevLoader loader, String result, int adType, int scoreType, int scoreState) {
		LogUtil.debug("DevLoader", "adType:" + adType + " scoreType:" + scoreType + " scoreState:" + scoreState + " result:" + result);
		try {
			JSONObject jo = new JSONObject(result);
			// A reply without "score" counts as 0 and grants nothing. A reply without "status"
			// throws a JSONException, which is only logged.
			int score = jo.has("score") ? jo.getInt("score") : 0;
			if ("1".equals(jo.getString("status")) && score > 0) {
				// The reply may arrive on a worker thread, so the grant is posted to the main
				// looper of the loader's context.
				Handler mainHandler = new Handler(loader.context.getMainLooper());
				mainHandler.post(new ScoreSuccessRunnable(loader, ScoreHelper.getInstance(loader.context), score, loader.vo, loader.vo.getSoftPack()));
			}
		} catch (JSONException e) {
			LogUtil.error("DevLoader", e);
		}
	}
}
