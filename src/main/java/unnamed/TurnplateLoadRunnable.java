/*
 * Starts a wheel-ad load. It replaces DevTurnplate's static show and waiting lists, builds the URL
 * from the base URL and turnplate path, and asks RequestFactory to fetch it with a
 * TurnplateDataCallback that fills those lists.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.view.DevTurnplate;
import cn.melvono.vip.feng.util.DeviceInfo;

import java.util.ArrayList;

public class TurnplateLoadRunnable implements Runnable {
    final DevTurnplate turnplate;

    private TurnplateLoadRunnable(DevTurnplate turnplate) {

        this.turnplate = turnplate;
    }

    public TurnplateLoadRunnable(DevTurnplate turnplate, TurnplateLoadRunnable ignored) {
        this(turnplate);
    }

    @Override
    public void run() {
        // The lists are replaced before the request so the callback fills fresh ones; running this
        // again discards entries from an earlier run.
        DevTurnplate.showList = new ArrayList();
        DevTurnplate.unShowList = new ArrayList();
        // The URL is plain concatenation with no separator added, so the base and path must join
        // correctly on their own.
        String str = new StringBuilder(String.valueOf(DeviceInfo.getBaseUrl()))
                .append(DeviceInfo.getTurnplatePath()).toString();
        RequestFactory.getInstance().loadDataMosaicUrl(this.turnplate.context, str, null, null,
                new TurnplateDataCallback(this));
    }
}
