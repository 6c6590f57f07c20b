/*
 * Parses the wheel-ad response and keeps entries whose package is not installed and whose install
 * flag is not 1. Each kept entry becomes a DevAdsVo with a loaded, scaled icon. Up to PONIT_NUM
 * entries go into DevTurnplate's static showList and the rest into unShowList, and both lists must
 * exist before this runs. It then sets POINT_REAL_NUM and sends 100 to the wheel's handler if at
 * least one entry is shown.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.melvono.vip.feng.business.image.BitmapUtil;
import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.view.DevTurnplate;
import cn.melvono.vip.feng.util.MobileInfo;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class TurnplateDataCallback implements DataCallback {
    final TurnplateLoadRunnable loader;

    TurnplateDataCallback(TurnplateLoadRunnable loader) {

        this.loader = loader;
    }

    @Override
    public void processDataFail(Object object) {
        LogUtil.error("MyTurnplateView RouletteRunnalbe error : ", object.toString());
    }

    @Override
    public void processDataSuccess(Object object) {
        int i;
        try {
            if (object != null) {
                // A non-String result throws ClassCastException, which the catch below logs.
                String str = (String) object;
                if ((str != null) && (str.toString().trim().length() > 0)) {
                    String response = str.toString();
                    LogUtil.debug("DevTurnplate", "轮盘广告 : " + response);
                    JSONObject responseJson = new JSONObject(response);
                    if (responseJson.getInt("status") == 1) {
                        List installedPackages = MobileInfo.getInstance().getInstalledPackages(this.loader.turnplate.context);
                        JSONObject data = responseJson.getJSONObject("data");
                        // Keys come in JSONObject's own order, not sorted; the loop calls next()
                        // once for each of data.length() entries.
                        Iterator<String> keyIterator = data.keys();
                        i = 0;
                        while (i < data.length()) {
                            JSONObject item = data.getJSONObject(keyIterator.next());
                            String packageName = item.getString("packagename");
                            // A null or empty installed-package list filters nothing out as
                            // installed.
                            if ((installedPackages == null) || (installedPackages.size() <= 0) || (!installedPackages.contains(packageName))) {
                                int install = item.getInt("install");
                                if (install != 1) {
                                    int appId = item.getInt("appid");
                                    String logo = item.getString("logo");
                                    String title = item.getString("title");
                                    String download = item.getString("download");
                                    String egg = String.valueOf(item.getInt("egg"));
                                    String recommend = item.getString("recommend");
                                    String sendType = item.getString("sendtype");
                                    DevAdsVo devAdsVo = new DevAdsVo();
                                    devAdsVo.setSoftID(appId);
                                    devAdsVo.setSoftIconUrl(logo);
                                    devAdsVo.setSoftName(title);

                                    // Each icon is loaded synchronously, so this callback blocks
                                    // its thread for as many image loads as there are kept
                                    // entries.
                                    Bitmap bitmap = this.loader.turnplate.imageUtil.loadImageSync(logo);
                                    int iconSize;
                                    if (bitmap != null) {
                                        Bitmap preparedBitmap = BitmapUtil.prepareIcon(bitmap);
                                        // The icon size follows the longer screen side, and a
                                        // square screen uses the width. For example, 720×1280
                                        // portrait uses height 1280, which is at least 1000, so
                                        // the size is 110; 480×800 uses 800, so the size is 80.
                                        if (this.loader.turnplate.screenHeight > this.loader.turnplate.screenWidth) {
                                            if (this.loader.turnplate.screenHeight < 1000)
                                                iconSize = 80;
                                            else
                                                iconSize = 110;
                                        } else {
                                            if (this.loader.turnplate.screenWidth < 1000) {
                                                iconSize = 80;
                                            } else {
                                                iconSize = 110;
                                            }
                                        }


                                        Bitmap scaledBitmap = BitmapUtil.scaleBitmap(preparedBitmap, (double) iconSize, (double) iconSize);
                                        devAdsVo.setSoftIcon(scaledBitmap);
                                    } else {

                                        // If the logo fails to load, the bundled "icon.png" is
                                        // used; if that is also null, the icon stays unset.
                                        Bitmap defaultIcon = this.loader.turnplate.imageUtil.loadBitmap("icon.png");
                                        if (defaultIcon != null) {
                                            devAdsVo.setSoftIcon(defaultIcon);

                                        }
                                    }
                                    devAdsVo.setSoftDown(download);
                                    devAdsVo.setSoftScore(egg);
                                    devAdsVo.setSoftPack(packageName);
                                    devAdsVo.setSoftComm(recommend);
                                    devAdsVo.setSoftBtnActi(sendType);
                                    devAdsVo.setInstalled(install);
                                    // The first PONIT_NUM kept entries are shown. For example,
                                    // with PONIT_NUM 8 and 10 kept entries, 8 are shown and 2 wait
                                    // in unShowList.
                                    if (DevTurnplate.showList.size() < this.loader.turnplate.PONIT_NUM)
                                        DevTurnplate.showList.add(devAdsVo);
                                    else
                                        DevTurnplate.unShowList.add(devAdsVo);
                                }

                            }
                            i++;

                        }
                        // POINT_REAL_NUM is the number actually shown, which can be below
                        // PONIT_NUM.
                        this.loader.turnplate.POINT_REAL_NUM = DevTurnplate.showList.size();
                        LogUtil.debug("DevTurnplate", "显示的轮盘广告 个数：" + this.loader.turnplate.POINT_REAL_NUM);
                        LogUtil.debug("DevTurnplate", "等待显示的轮盘广告个数：" + DevTurnplate.unShowList.size());
                        // When nothing is shown, no message is sent, so the wheel is not rebuilt.
                        if (this.loader.turnplate.POINT_REAL_NUM >= 1)
                            this.loader.turnplate.myHandler.sendEmptyMessage(100);
                        return;
                    } else {
                        // A status other than 1 is only logged; null or blank content is ignored
                        // without a log.
                        LogUtil.debug("DevTurnplate", "无轮盘广告 : " + response);
                    }
                }
            }
        } catch (Exception localException) {
            LogUtil.logException("MyTurnplateView RouletteRunnalbe error : ", localException);
        }
    }


}
