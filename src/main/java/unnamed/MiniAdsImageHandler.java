/*
 * For message 1, puts a loaded bitmap at the left of a TextView. obj must be a Map holding "pic"
 * (Bitmap), "tv" (TextView) and "scale"; other codes are ignored. The no-argument Handler
 * constructor binds it to the creating thread's looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.melvono.vip.feng.business.image.BitmapUtil;
import cn.melvono.vip.feng.ui.view.MiniAdsView;

import java.util.Map;

public class MiniAdsImageHandler
        extends Handler {
    final MiniAdsView view;

    public MiniAdsImageHandler(MiniAdsView paramMiniAdsView) {

        this.view = paramMiniAdsView;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            default:
                return;
            case 1:
                Map data = (Map) paramMessage.obj;
                Bitmap bitmap = (Bitmap) ((Map) data).get("pic");
                TextView textView = (TextView) ((Map) data).get("tv");
                // "scale" is read through toString, so a number or a numeric string both parse.
                // For example, scale 1.5 gives 60 × 1.5 = 90, so 90 by 90 is passed to
                // scaleDrawable.
                float scale = Float.parseFloat(((Map) data).get("scale").toString());
                Bitmap preparedBitmap = BitmapUtil.prepareIcon(bitmap);
                float iconSize = 60;
                Drawable drawable = new BitmapDrawable(preparedBitmap);
                drawable = BitmapUtil.scaleDrawable(this.view.context, drawable, (int) (iconSize * scale), (int) (scale * iconSize));

                // Intrinsic bounds are used, so the scaled drawable's own size sets the space it
                // takes beside the text.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
