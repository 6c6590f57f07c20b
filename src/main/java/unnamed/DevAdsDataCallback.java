/*
 * Parses a JSON ad-list response and sorts each entry into one of DevFuns' child lists (index 0, 1
 * or 2). A failed request, null content, a status other than 1 or any exception ends with
 * sendHandlerMessage code 5. On success it sends empty message 0, posts DevAdsPlaceholderFiller to
 * run 3000 ms later, and sends code 1. The child lists must already exist, because
 * getChildren(...).get(n) is used directly; this code only appends to them, so a second success
 * adds to what the first one left.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

import org.json.JSONObject;

public class DevAdsDataCallback implements DataCallback {
    final DevFuns devFuns;

    public DevAdsDataCallback(DevFuns devFuns) {

        this.devFuns = devFuns;
    }

    @Override
    public void processDataFail(Object object) {
        DevFuns.sendHandlerMessage(this.devFuns, 5);
    }

    @Override
    public void processDataSuccess(Object content) {
        try {
            if (content != null) {
                String contentStr = content.toString();
                LogUtil.debug("DevFUn", "content:" + contentStr);
                // Blank or whitespace-only text becomes an exception, so it takes the same code 5
                // path as a parse failure.
                if ((contentStr == null) || (contentStr.trim().length() <= 0) || (contentStr == null)) {
                    throw new Exception("服务返回的内容为空→ content = " + contentStr);
                }
                JSONObject jsonObject = new JSONObject(contentStr);
                int status = jsonObject.getInt("status");
                LogUtil.debug("DevFUn", "status:" + status);
                // Any status other than 1 is treated as failure; the exception text is only
                // logged.
                if (status != 1) {
                    throw new Exception("此设备已安装过此应用");
                }
                SharedPreferences sharedPreferences = this.devFuns.getSharedPreferences(
                        "spname", 0);
                // Every entry gets the same button unit, read from the "spname" preferences, with
                // the given default when the key is unset.
                String buttonUnit = sharedPreferences.getString("buttonunit", "金币");
                // "data" holds a JSON object whose keys are looked up as consecutive numbers from
                // "1" to data.length(). A gap (for example keys "1" and "3") makes getString("2")
                // throw, and the whole list ends as code 5.
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                int dataLength = data.length();
                for (int index = 1; index <= dataLength; index++) {
                    JSONObject item = new JSONObject(data.getString(String.valueOf(index)));
                    if (item.getString("appid").equals("645")) {
                        System.out.println("");
                    }
                    // Optional fields have defaults: onlinestatus 1, signcontrol 0, signmark 3,
                    // signstatus 0, signinterval -1, and empty strings. install, appid, download,
                    // title, recommend, sendtype, egg, packagename and logo are required, and a
                    // missing one throws.
                    int onlinestatus = 1;
                    if (item.has("onlinestatus"))
                        onlinestatus = item.getInt("onlinestatus");

                    int install = item.getInt("install");
                    int signControl = 0;
                    if (item.has("signcontrol"))
                        signControl = item.getInt("signcontrol");

                    int signMark = 3;
                    if (item.has("signmark"))
                        signMark = item.getInt("signmark");

                    int signStatus = 0;
                    if (item.has("signstatus"))
                        signStatus = item.getInt("signstatus");

                    String signId = "";
                    if (item.has("signid"))
                        signId = item.getString("signid");

                    String signMsg = "";
                    if (item.has("signmsg"))
                        signMsg = item.getString("signmsg");

                    String signDay = "";
                    if (item.has("signday"))
                        signDay = item.getString("signday");

                    int signInterval = -1;
                    if (item.has("signinterval"))
                        signInterval = item.getInt("signinterval");

                    String packageName = item.getString("packagename");
                    DevAdsVo devAdsVo = new DevAdsVo();
                    devAdsVo.setInstalled(install);
                    devAdsVo.setSoftID(item.getInt("appid"));
                    devAdsVo.setSoftDown(item.getString("download"));
                    // No bitmap is set here; only the logo URL is stored.
                    devAdsVo.setSoftIcon(null);
                    devAdsVo.setSoftName(item.getString("title"));
                    devAdsVo.setSoftComm(item.getString("recommend"));
                    devAdsVo.setSoftBtnActi(item.getString("sendtype"));
                    devAdsVo.setSoftBtnUnit(buttonUnit);
                    devAdsVo.setSoftScore(String.valueOf(item.getInt("egg")));
                    devAdsVo.setSoftPack(packageName);

                    devAdsVo.setSoftIconUrl(item.getString("logo"));
                    devAdsVo.setSignType(signControl);
                    devAdsVo.setSignMess(signMsg);
                    devAdsVo.setSignmark(signMark);
                    devAdsVo.setSignid(signId);
                    devAdsVo.setSignDays(signDay);
                    devAdsVo.setSignStatus(signStatus);
                    devAdsVo.setSigninterval(signInterval);
                    // An entry with onlinestatus 0 is kept only when install and signcontrol are
                    // both 1. It is appended to list 1, marked installed only if the device's
                    // installed-package list contains it.
                    if (onlinestatus == 0) {
                        if (install == 1) {
                            int installed = 0;
                            if ((DevFuns.getInstalledPackages(this.devFuns) != null)
                                    && (DevFuns.getInstalledPackages(this.devFuns).contains(packageName))) {
                                installed = 1;
                            }
                            if (signControl == 1) {
                                devAdsVo.setInstalled(installed);
                                devAdsVo.setSignType(signControl);
                                ((List) DevFuns.getChildren(this.devFuns).get(1)).add(devAdsVo);
                            }
                        }
                    } else {
                        // For any other onlinestatus, a null child list aborts the parse with an
                        // exception, which ends as code 5.
                        if (DevFuns.getChildren(this.devFuns) == null) {
                            throw new Exception("应用列表为空");
                        }
                        // With install 0 there are two branches. A package found in the recorded
                        // or installed list is marked installed and put at the front of list 2. A
                        // package absent from both (with both lists non-null) gets signmark 2 and
                        // goes to the front of list 0. All other cases, and every case where
                        // AdsManager.appId is "10000", drop the entry.
                        if (install == 0) {
                            if (((DevFuns.getRecordedPackages(this.devFuns) != null) && (DevFuns.getRecordedPackages(this.devFuns).contains(packageName))
                                    || (DevFuns.getInstalledPackages(this.devFuns) != null) && (DevFuns.getInstalledPackages(this.devFuns).contains(packageName)))
                                    && (!"10000".equals(AdsManager.appId))) {
                                devAdsVo.setInstalled(1);
                                // Unless the package is a key of SOFT_CANT_GET_SCORE, sign type
                                // and mark are reset to 0 and 3, overriding signcontrol and
                                // signmark from the response. A null map counts as not containing
                                // the key.
                                if ((DevConstants.SOFT_CANT_GET_SCORE == null) || (!DevConstants.SOFT_CANT_GET_SCORE.containsKey(devAdsVo.getSoftPack()))) {
                                    devAdsVo.setSignType(0);
                                    devAdsVo.setSignmark(3);
                                }
                                ((List) DevFuns.getChildren(this.devFuns).get(2)).add(0, devAdsVo);
                            } else if ((DevFuns.getRecordedPackages(this.devFuns) != null) && (!DevFuns.getRecordedPackages(this.devFuns).contains(packageName))
                                    && (DevFuns.getInstalledPackages(this.devFuns) != null) && (!DevFuns.getInstalledPackages(this.devFuns).contains(packageName))
                                    && (!"10000".equals(AdsManager.appId))) {
                                devAdsVo.setInstalled(0);
                                devAdsVo.setSignmark(2);
                                ((List) DevFuns.getChildren(this.devFuns).get(0)).add(0, devAdsVo);
                            }
                        } else {
                            // When install is non-zero, the installed flag comes only from the
                            // installed-package list. signcontrol 0 appends to list 2 (with the
                            // same reset), 1 appends to list 1, and any other value drops the
                            // entry.
                            int installed = 0;
                            if ((DevFuns.getInstalledPackages(this.devFuns) != null)
                                    && (DevFuns.getInstalledPackages(this.devFuns).contains(packageName))) {
                                installed = 1;
                            }
                            devAdsVo.setInstalled(installed);
                            switch (signControl) {
                                case 0:
                                    if ((DevConstants.SOFT_CANT_GET_SCORE == null) || (!DevConstants.SOFT_CANT_GET_SCORE.containsKey(devAdsVo.getSoftPack()))) {
                                        devAdsVo.setSignType(0);
                                        devAdsVo.setSignmark(3);
                                    }
                                    ((List) DevFuns.getChildren(this.devFuns).get(2)).add(devAdsVo);
                                    break;
                                case 1:
                                    ((List) DevFuns.getChildren(this.devFuns).get(1)).add(devAdsVo);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // In DevFunsMessageHandler, 0 builds the adapter over these lists and expands the
                // groups, and 1 hides the loading view. The delayed filler runs after both of them
                // and refreshes with code 3.
                DevFuns.getHandler(this.devFuns).sendEmptyMessage(0);
                DevFuns.getHandler(this.devFuns).postDelayed(new DevAdsPlaceholderFiller(this), 3000L);
                DevFuns.sendHandlerMessage(this.devFuns, 1);
                return;
            }
            // Null content reaches this line and reports code 5, the same as a failed request.
            DevFuns.sendHandlerMessage(this.devFuns, 5);
        } catch (Exception localException) {
            LogUtil.logException("DevFuns", localException);
            DevFuns.sendHandlerMessage(this.devFuns, 5);
        }
    }
}
