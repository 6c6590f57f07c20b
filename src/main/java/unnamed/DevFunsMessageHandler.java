/*
 * Applies DevFuns screen state by message code. 0 shows the list and builds an adapter, 1 hides
 * loading, 2 shows loading, 3 refreshes the adapter, 4 updates or hides the score, and 5 shows the
 * error view. It calls the no-argument Handler constructor, so it binds to the looper of the
 * thread that creates it, and that thread must have one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.ui.adapter.AdExpandableAdapter;

public class DevFunsMessageHandler extends Handler {
    final DevFuns devFuns;

    private DevFunsMessageHandler(DevFuns devFuns) {

        this.devFuns = devFuns;
    }

    public DevFunsMessageHandler(DevFuns devFuns, DevFunsMessageHandler ignored) {
        this(devFuns);
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                // Only the loading view is null-checked, so the list and error views must exist
                // whenever the loading view does. 8 is View.GONE and 0 is View.VISIBLE.
                if (DevFuns.getLoadingView(this.devFuns) != null) {
                    DevFuns.getLoadingView(this.devFuns).setVisibility(8);
                    DevFuns.getListView(this.devFuns).setVisibility(0);
                    DevFuns.getErrorView(this.devFuns).setVisibility(8);
                }
                // A new AdExpandableAdapter over the current groups and children replaces any
                // previous adapter on each message 0.
                DevFuns.setAdapter(this.devFuns, new AdExpandableAdapter(DevFuns.getActivityContext(this.devFuns), DevFuns.getGroups(this.devFuns), DevFuns.getChildren(this.devFuns)));
                if ((DevFuns.getListView(this.devFuns) != null) && (DevFuns.getAdapter(this.devFuns) != null)) {
                    DevFuns.getListView(this.devFuns).setAdapter(DevFuns.getAdapter(this.devFuns));
                    if ((DevFuns.getGroups(this.devFuns) != null) && (DevFuns.getGroups(this.devFuns).size() > 0)) {

                        // Each group is expanded so its children show without a tap.
                        for (int i = 0; i < DevFuns.getGroups(this.devFuns).size(); i++)
                            DevFuns.getListView(this.devFuns).expandGroup(i);
                    }
                }
                if (DevFuns.getAdapter(this.devFuns) != null)
                    DevFuns.getAdapter(this.devFuns).notifyDataSetChanged();
                break;
            case 1:
                // 如果查看应用页面view不为空的话
                if (DevFuns.getLoadingView(this.devFuns) != null) {
                    // 转圈动画消失
                    DevFuns.getLoadingView(this.devFuns).setVisibility(8);
                }
                break;
            case 2:
                if (DevFuns.getLoadingView(this.devFuns) != null) {
                    DevFuns.getErrorView(this.devFuns).setVisibility(8);
                    // Error is hidden before loading is shown, so a retry after code 5 never
                    // leaves both views visible.
                    DevFuns.getLoadingView(this.devFuns).setVisibility(0);
                }
                break;
            case 3:
                if (DevFuns.getAdapter(this.devFuns) != null)
                    DevFuns.getAdapter(this.devFuns).notifyDataSetChanged();
                break;
            case 4:
                if (DevFuns.getScoreView(this.devFuns) != null) {
                    // With showScore set, the text shows the score manager's current score; the
                    // break skips the line that hides the view. Otherwise the score view is
                    // hidden.
                    if (AdsManager.showScore) {
                        DevFuns.getScoreView(this.devFuns).setText(String.valueOf(
                                DevFuns.getScoreManager(this.devFuns).getScore(DevFuns.getActivityContext(this.devFuns))));
                        break;
                    }
                    DevFuns.getScoreView(this.devFuns).setVisibility(8);
                }
                break;
            case 5:
                // The error state hides the list as well as the loading view.
                if (DevFuns.getLoadingView(this.devFuns) != null) {
                    DevFuns.getLoadingView(this.devFuns).setVisibility(8);
                    DevFuns.getListView(this.devFuns).setVisibility(8);
                    DevFuns.getErrorView(this.devFuns).setVisibility(0);
                }
                break;
            default:
                break;
        }
    }
}
