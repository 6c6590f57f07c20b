/*
 * Static fields shared by every wall screen: AppControl.init sets appId, and showPointOffer sets
 * showScore before it opens the wall.
 */
package cn.melvono.vip.feng.ui;

/**
 * Settings of the offer wall that its screens read.
 */
public class AdsManager {
	/** Told of points granted for an offer. */
	public interface ScoreListener {
		void onScoreAdded(int score);
	}

	/** Whether the wall shows the user's points. */
	public static boolean showScore = true;
	/** The app key given to AppControl.init. */
	public static String appId = "";
	public static int actionType;
	/** Null unless the host app sets it. */
	public static ScoreListener scoreListener;
}
