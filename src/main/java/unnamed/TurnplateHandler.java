/*
 * Main-looper handler for DevTurnplate. On message 100 it rebuilds the wheel points, recomputes
 * coordinates from mPointX and mPointY, and calls invalidate to redraw; other codes are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.melvono.vip.feng.ui.view.DevTurnplate;

public class TurnplateHandler extends Handler {
    final DevTurnplate turnplate;

    public TurnplateHandler(DevTurnplate turnplate, Context context) {
        super(context.getMainLooper());
        this.turnplate = turnplate;
    }

    public void handleMessage(Message message) {

        switch (message.what) {
            case 100:
                // Points are built before coordinates are computed from them, and invalidate comes
                // last so the redraw sees both. The case falls through to the default return,
                // which only ends the method.
                turnplate.initPoints();
                turnplate.computeCoordinates(turnplate.mPointX, turnplate.mPointY);
                turnplate.invalidate();
            default:
                return;
        }

    }


}
