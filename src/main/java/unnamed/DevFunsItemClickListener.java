/*
 * Item-click listener for DevFuns that only writes a debug log; position, view and id are ignored.
 * The public constructor discards its second argument and delegates to the private one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.melvono.vip.feng.ui.DevFuns;
import cn.melvono.vip.feng.util.LogUtil;

public class DevFunsItemClickListener implements AdapterView.OnItemClickListener {
    final DevFuns devFuns;

    private DevFunsItemClickListener(DevFuns devFuns) {

        this.devFuns = devFuns;
    }

    public DevFunsItemClickListener(DevFuns devFuns, DevFunsItemClickListener ignored) {
        this(devFuns);
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        LogUtil.debug("DevFUn", "moreButton--itemClick");
    }
}
