/*
 * Runs after a successful ad load. It gives each empty child list one placeholder entry that has
 * only a name, then sends code 3 so the adapter redraws. If groups or children is null, it returns
 * without sending anything.
 */
package unnamed;

import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

class DevAdsPlaceholderFiller implements Runnable {
    final DevAdsDataCallback callbackOwner;

    DevAdsPlaceholderFiller(DevAdsDataCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    public void run() {
        if ((DevFuns.getGroups(this.callbackOwner.devFuns) == null) || (DevFuns.getChildren(this.callbackOwner.devFuns) == null)) {

            return;
        }
        // The loop runs over the group count, so children needs at least as many lists as there
        // are groups. A null list is skipped. A list that already has an entry, including an
        // earlier placeholder, is left as it is, so running this twice adds no second placeholder.
        for (int groupPosition = 0; groupPosition < DevFuns.getGroups(this.callbackOwner.devFuns).size(); groupPosition++) {
            if ((DevFuns.getChildren(this.callbackOwner.devFuns).get(groupPosition) != null) && (((List) DevFuns.getChildren(this.callbackOwner.devFuns).get(groupPosition)).size() < 1)) {
                LogUtil.debug("DevWallExpandalbe", "groupPosition:" + groupPosition + "-- childsize:" + ((List) DevFuns.getChildren(this.callbackOwner.devFuns).get(groupPosition)).size());

                DevAdsVo placeholderVo = new DevAdsVo();
                placeholderVo.setSoftName("暂无可以体验的应用");
                ((List) DevFuns.getChildren(this.callbackOwner.devFuns).get(groupPosition)).add(placeholderVo);
            }
        }
        DevFuns.sendHandlerMessage(this.callbackOwner.devFuns, 3);
    }
}
