/*
 * Parses the integral_wall reply for ScrollWallLoader and rebuilds ScoreWallActivity's three
 * static lists: all ads, apps and games. Then it sends message 0 to the wall's handler if any rows
 * remain, or 1 on error or an empty result. On status "1" it broadcasts the tasks string and reads
 * the data entries keyed "1" to "n". Offline entries are dropped unless the sign-type rules keep
 * them. Each entry's installed flag and signmark are fixed from the phone and database package
 * lists and the static SOFT_CANT_GET_SCORE map. Entries whose signmark is not 3 go to the front.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import org.json.JSONException;
import org.json.JSONObject;

class ScrollWallDataCallback implements DataCallback {
	final ScrollWallLoader loader;

	ScrollWallDataCallback(ScrollWallLoader loader) {
		this.loader = loader;
	}

	@Override
	public void processDataFail(Object obj) {
		// A failed request shows the error state through message 1; this path does not look at the
		// static lists.
		Message msg = Message.obtain();
		msg.what = 1;
		loader.scrollWallContent.handler.sendMessage(msg);

	}

	@Override
	public void processDataSuccess(Object obj) {
		// A wall closed before its reply came has let go of its lists (ScoreWallActivity.clear), so
		// the reply is dropped.
		if (ScoreWallActivity.ad_list == null || ScoreWallActivity.ad_app_list == null
				|| ScoreWallActivity.ad_game_list == null) {
			return;
		}
		try {
			Message msg = Message.obtain();
			if (obj != null) {
				String result = (String) obj;
				JSONObject json = new JSONObject(result);
				// 接口响应成功
				String status = json.getString("status");
				// Any status other than "1" is reported as message 1. A missing "status", "tasks"
				// or "data" key makes getString throw, which also ends in message 1 through the
				// catch.
				if (status != null && status.equals("1")) {
					// 深度任务

					String tasks = json.getString("tasks");

					if (tasks != null) {
						Intent intent = new Intent("cn.melvono.get.task");
						intent.putExtra("deepTask", tasks);
						loader.scrollWallContent.context.sendBroadcast(intent);
					}

					// 广告列表
					json = new JSONObject(json.getString("data"));
					// An overlapping load, e.g. of a tab opened while the first page loaded, has
					// filled the shared lists already; this reply replaces what it put there.
					ScoreWallActivity.ad_list.clear();
					ScoreWallActivity.ad_app_list.clear();
					ScoreWallActivity.ad_game_list.clear();
					// size counts every key in data, and the loop reads the keys "1" to size, so
					// keys must run without gaps from 1. For example, keys "1", "2", "3" give size
					// 3 and read all three. A gap throws JSONException, which leaves the lists
					// partly filled.
					int size = json.length();
					for (int i = 1; i <= size; i++) {
						JSONObject softObj = new JSONObject(
								json.getString(String.valueOf(i)));

						// Optional keys fall back to defaults: online 1, signcontrol 0, signmark
						// 3, signstatus 0, empty strings, and signinterval -1. Keys read with no
						// has check, such as install, appid or packagename, throw when missing.
						int onlineStatus = 1;
						if (softObj.has("onlinestatus")) {
							onlineStatus = softObj.getInt("onlinestatus");
						}

						int install = softObj.getInt("install");

						int signType = 0;
						if (softObj.has("signcontrol")) {
							signType = softObj.getInt("signcontrol");
						}

						int signmark = 3;
						if (softObj.has("signmark")) {
							signmark = softObj.getInt("signmark");
						}

						int signstatus = 0;
						if (softObj.has("signstatus")) {
							signstatus = softObj.getInt("signstatus");
						}

						String signid = "";
						if (softObj.has("signid")) {
							signid = softObj.getString("signid");
						}

						String signmess = "";
						if (softObj.has("signmsg")) {
							signmess = softObj.getString("signmsg");
						}

						String signDays = "";
						if (softObj.has("signday")) {
							signDays = softObj.getString("signday");
						}

						int signinterval = -1;
						if (softObj.has("signinterval")) {
							signinterval = softObj.getInt("signinterval");
						}

						String packagename = softObj.getString("packagename");

						DevAdsVo adVo = new DevAdsVo();
						// The button unit comes from preferences "spname", key "buttonunit", with
						// the literal default. It is reread for each entry but is the same for all
						// of them.
						String unit = loader.scrollWallContent.context.getSharedPreferences(
								"spname", Context.MODE_PRIVATE).getString(
								"buttonunit", "金币");
						adVo.setScoreType(0);

						adVo.setInstalled(install);

						adVo.setSoftID(softObj.getInt("appid"));
						adVo.setSoftDown(softObj.getString("download"));
						adVo.setSoftSize(softObj.getString("softsize"));
						adVo.setSoftIcon(null);
						adVo.setSoftName(softObj.getString("title"));
						adVo.setSoftComm(softObj.getString("recommend"));
						adVo.setSoftBtnActi(softObj.getString("sendtype"));
						adVo.setSoftBtnUnit(unit);
						adVo.setSoftScore(String.valueOf(softObj.getInt("egg")));
						adVo.setSoftPack(packagename);
						adVo.setSoftIconUrl(softObj.getString("logo"));
						adVo.setSoftDownCount(softObj.getString("down_num"));
						adVo.setSoftType(softObj.getInt("apk_class"));
						adVo.setSoftProperty(softObj.getString("apk_type"));

						adVo.setSignType(signType);
						adVo.setSignMess(signmess);
						adVo.setSignmark(signmark);
						adVo.setSignid(signid);
						adVo.setSignDays(signDays);
						adVo.setSignStatus(signstatus);
						adVo.setSigninterval(signinterval);

						// An offline entry (onlinestatus 0) that the server reports as not
						// installed is dropped. One reported as installed is kept only when
						// signcontrol is 1, and install is then reset from the phone list alone.
						// For example, offline, install 1, signcontrol 1 and absent from the phone
						// gives install 0. That entry then falls into the install 0 branch below,
						// where the database list can still mark it installed.
						if (onlineStatus == 0) {
							if (install == 1) {
								install = 0;
								if (loader.scrollWallContent.phoneInstalledAppList != null
										&& loader.scrollWallContent.phoneInstalledAppList
												.contains(packagename)) {
									// 手机安装了该软件
									install = 1;
								}

								if (signType == 1) {
									// 安装状态以手机为准
									adVo.setInstalled(install);
									adVo.setSignType(signType);

								} else {
									continue;
								}
							} else {
								continue;
							}
						}

						// A package found in the database or phone list is marked installed. It
						// gets signmark 4 and the stored score id if SOFT_CANT_GET_SCORE holds it,
						// and that map entry is removed, so it applies once. Otherwise the entry
						// gets signType 0 and signmark 3. A package absent from both lists, with
						// both lists non-null and appId not "10000", gets installed 0 and signmark
						// 2. In any other case the entry keeps the server's signmark.
						if (install == 0) {
							if ((loader.scrollWallContent.dbInstalledAppList != null && loader.scrollWallContent.dbInstalledAppList
									.contains(packagename))
									|| (loader.scrollWallContent.phoneInstalledAppList != null && loader.scrollWallContent.phoneInstalledAppList
											.contains(packagename))) {
								adVo.setInstalled(1);
								// 判断软件是否安装过但未获取积分
								if (DevConstants.SOFT_CANT_GET_SCORE != null
										&& DevConstants.SOFT_CANT_GET_SCORE
												.containsKey(adVo.getSoftPack())) {
									DevAdsVo vo = DevConstants.SOFT_CANT_GET_SCORE
											.get(adVo.getSoftPack());
									adVo.setSignmark(4);
									adVo.setSoftGetScoreId(vo
											.getSoftGetScoreId());
									LogUtil.debug("ScrllWallContent", "没有获取积分的软件的获取积分id:"
											+ adVo.getSoftGetScoreId());
									adVo.setSignmark(4);
									DevConstants.SOFT_CANT_GET_SCORE
											.remove(adVo.getSoftPack());
								} else {
									// 填充已安装未签到状态
									adVo.setSignType(0);
									adVo.setSignmark(3);
								}
							} else if (loader.scrollWallContent.dbInstalledAppList != null
									&& !loader.scrollWallContent.dbInstalledAppList
											.contains(packagename)
									&& loader.scrollWallContent.phoneInstalledAppList != null
									&& !loader.scrollWallContent.phoneInstalledAppList
											.contains(packagename)
									&& !"10000".equals(AdsManager.appId)) {
								adVo.setInstalled(0);
								// 填充未安装下载状态
								adVo.setSignmark(2);
							}
						} else {
							// 已安装
							int installState = 0;
							// For entries the server reports as installed, only the phone list
							// decides the installed flag. An entry the phone lacks becomes 0 but
							// still gets signmark 3 or 4 below.
							if (loader.scrollWallContent.phoneInstalledAppList != null
									&& loader.scrollWallContent.phoneInstalledAppList
											 .contains(packagename)) {
								installState = 1;
							}
							adVo.setInstalled(installState);
							// 判断软件是否安装过但未获取积分
							if (DevConstants.SOFT_CANT_GET_SCORE != null
									&& DevConstants.SOFT_CANT_GET_SCORE
											.containsKey(adVo.getSoftPack())) {
								DevAdsVo vo = DevConstants.SOFT_CANT_GET_SCORE
										.get(adVo.getSoftPack());
								adVo.setSignmark(4);
								adVo.setSoftGetScoreId(vo.getSoftGetScoreId());
								LogUtil.debug("ScrllWallContent", "没有获取积分的软件的获取积分id:"
										+ adVo.getSoftGetScoreId());
								DevConstants.SOFT_CANT_GET_SCORE
										.remove(adVo.getSoftPack());
							} else {
								// 填充已安装未签到状态
								adVo.setSignType(0);
								adVo.setSignmark(3);
							}

						}
						// apk_class 1 also goes to the app list and 2 to the game list; other
						// classes go only to the all-ads list. Entries with a signmark other than
						// 3 are inserted at index 0, so they come first in reverse arrival order.
						// For example, signmarks 3, 2, 4 arriving in turn end up ordered 4, 2, 3.
						if (adVo.getSoftType() == 1) {
							if (adVo.getSignmark() != 3) {
								ScoreWallActivity.ad_app_list.add(0, adVo);
							} else {
								ScoreWallActivity.ad_app_list.add(adVo);
							}
						} else if (adVo.getSoftType() == 2) {

							if (adVo.getSignmark() != 3) {
								ScoreWallActivity.ad_game_list.add(0, adVo);
							} else {
								ScoreWallActivity.ad_game_list.add(adVo);
							}
						}

						if (adVo.getSignmark() != 3) {
							ScoreWallActivity.ad_list.add(0, adVo);
						} else {
							ScoreWallActivity.ad_list.add(adVo);
						}

					}
					// If filtering removed every entry, the empty result is reported like an
					// error.
					if (ScoreWallActivity.ad_list.size() > 0) {
						msg.what = 0;
					} else {
						msg.what = 1;
					}
				} else {
					msg.what = 1;
				}
			}
			loader.scrollWallContent.handler.sendMessage(msg);
		} catch (JSONException e) {
			// A parse error sends message 1, and any entries added before the error stay in the
			// lists.
			loader.scrollWallContent.handler.sendEmptyMessage(1);
			LogUtil.error("ScrollWallContent", e);
		}

	}
}
