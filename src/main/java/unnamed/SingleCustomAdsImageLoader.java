/*
 * Loads two banner images and the ad icon one after another. It writes the banners into the shared
 * bitmaps array and the icon onto the ad, then posts message 1 to the view's handler with the
 * images and their target views.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import cn.melvono.vip.feng.ui.view.SingleCustomAdsView;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.HashMap;
import java.util.Map;

public class SingleCustomAdsImageLoader implements Runnable {
	final SingleCustomAdsView singleAdsView;
	private final String[] imageUrls;
	private final Bitmap[] bitmaps;
	private final DevAdsVo adVo;
	private final ImageView[] imageViews;
	private final ImageView iconView;

	public SingleCustomAdsImageLoader(SingleCustomAdsView singleAdsView,
			final String[] imageUrls, Bitmap[] bitmaps, DevAdsVo vo,
			ImageView[] vws, ImageView imgIcon) {
		this.singleAdsView = singleAdsView;
		this.imageUrls = imageUrls;
		this.bitmaps = bitmaps;
		this.adVo = vo;
		this.imageViews = vws;
		this.iconView = imgIcon;

	}

	@Override
	public void run() {
		// imageUrls must hold at least two entries; the three loads run in turn on the calling
		// thread.
		Bitmap bp0 = singleAdsView.imageUtil.loadImageSync(imageUrls[0]);
		bitmaps[0] = bp0;
		Bitmap bp1 = singleAdsView.imageUtil.loadImageSync(imageUrls[1]);
		bitmaps[1] = bp1;
		Bitmap bp3 = singleAdsView.imageUtil.loadImageSync(adVo.getSoftIconUrl());
		adVo.setSoftIcon(bp3);
		// 如果三张图片全部下载完成之后再进行显示
		if (bp0 != null && bp1 != null && bp3 != null) {
			// If any of the three loads returned null, nothing is posted and the views keep their
			// old images. Bitmaps already written to the array stay there.
			Message msg = Message.obtain();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bitmap", bitmaps);
			map.put("view", imageViews);
			map.put("imgIcon", iconView);// 显示软件icon
			map.put("icon", bp3);
			msg.obj = map;
			msg.what = 1;
			singleAdsView.handler.sendMessage(msg);
		}

	}
}
