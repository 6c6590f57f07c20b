/*
 * Sets a loaded bitmap into its ImageView on the looper given at construction. msg.obj must be a
 * List with the ImageView at index 0 and the Bitmap at index 1, the order that
 * InteractiveAdsImageLoader uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import cn.melvono.vip.feng.ui.view.InteractiveAdsView;

import java.util.List;

/**
 * 交互式广告
 */
public class InteractiveAdsImageHandler extends Handler {
    final InteractiveAdsView view;


    public InteractiveAdsImageHandler(InteractiveAdsView interactiveAdsView, Looper paramLooper) {
        super(paramLooper);
        view = interactiveAdsView;
    }

    public void handleMessage(Message paramMessage) {

        List imageAndBitmap = (List) paramMessage.obj;
        // A null bitmap clears the ImageView rather than failing.
        Bitmap bitmap = (Bitmap) imageAndBitmap.get(1);
        ((ImageView) imageAndBitmap.get(0)).setImageBitmap(bitmap);
    }
}
