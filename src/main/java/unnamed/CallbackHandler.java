/*
 * Delivers the outcome of a data request to a DataCallback. Code 0 calls processDataFail. Code 1
 * calls processDataSuccess with msg.obj, or processDataFail with the same text when obj is null.
 * Any other code goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.DataRequest;

/**
 * Bound to the main looper, so callbacks run on the UI thread whichever thread built it.
 */
public class CallbackHandler extends Handler {
    /**
     * This field is public and not final, so it can be replaced after construction; any message
     * handled after that goes to the new callback.
     */
    public DataCallback callback;
    final DataRequest owner;

    public CallbackHandler(DataRequest owner, DataCallback callback) {

        super(Looper.getMainLooper());
        this.owner = owner;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.callback.processDataFail("request error");
                break;
            case 1:
                Object responseObject = msg.obj;
                // A null payload counts as failure, so processDataSuccess never receives null from
                // this handler.
                if (responseObject == null) {
                    this.callback.processDataFail("request error");
                } else {
                    this.callback.processDataSuccess(responseObject);
                }

                break;
            default:
                super.handleMessage(msg);
        }
    }
}
