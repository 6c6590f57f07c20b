/*
 * Loads an ad's background image synchronously on whatever thread runs it, stores the bitmap on
 * the DevAdsVo as its icon, and sends the ImageView and bitmap to the view's handler. The image is
 * then applied on that handler's thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import cn.melvono.vip.feng.ui.view.InteractiveAdsView;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.ArrayList;
import java.util.List;

public class InteractiveAdsImageLoader implements Runnable {
    final InteractiveAdsView view;
    private final ImageView imageView;
    private final DevAdsVo vo;

    public InteractiveAdsImageLoader(InteractiveAdsView view, DevAdsVo vo, ImageView imageView) {

        this.view = view;
        this.vo = vo;
        this.imageView = imageView;

    }

    public void run() {
        Bitmap bitmap = view.api.loadImageSync(vo.getIteractiveBgUrl());
        vo.setSoftIcon(bitmap);
        Message message = Message.obtain();
        // The add order matters: the handler reads index 0 as the ImageView and index 1 as the
        // Bitmap.
        List messageList = new ArrayList();
        messageList.add(0, imageView);
        messageList.add(1, bitmap);
        message.obj = messageList;
        view.handler.sendMessage(message);
    }
}
