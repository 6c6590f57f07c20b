/*
 * Handles message 1, sent by SingleCustomAdsImageLoader once the icon and both banner bitmaps have
 * loaded. It rounds the icon's corners with radius 10 and sizes the two image views by imageType:
 * "1" places them side by side, "2" stacks them. The params are stored on the view, and both
 * images are re-added to imgContainer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvono.vip.feng.ui.view.SingleCustomAdsView;

import java.util.Map;

public class SingleCustomAdsHandler extends Handler {
	final SingleCustomAdsView singleAdsView;

	public SingleCustomAdsHandler(SingleCustomAdsView singleAdsView) {
		this.singleAdsView = singleAdsView;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The map keys "imgIcon", "icon", "bitmap" and "view" match the loader's, and both
			// arrays must hold at least two entries.
			Map<String, Object> m = (Map<String, Object>) msg.obj;
			ImageView i = (ImageView) m.get("imgIcon");
			i.setImageBitmap(SingleCustomAdsView.toRoundCorner(
					(Bitmap) m.get("icon"), 10));
			Bitmap[] bs = (Bitmap[]) m.get("bitmap");
			ImageView[] iws = (ImageView[]) m.get("view");
			int w0 = bs[0].getWidth();
			int w1 = bs[1].getWidth();
			// Each bitmap's height is scaled to half of outerWidth less 30, and the half is taken
			// first with integer division. For example, outerWidth 320 gives 145, so a 290x100
			// bitmap gives 100*145/290 = 50. The taller of the two heights is used for both, and a
			// zero-width bitmap divides by zero.
			int h0 = bs[0].getHeight() * ((singleAdsView.outerWidth - 30) / 2)
					/ w0;
			int h1 = bs[1].getHeight() * ((singleAdsView.outerWidth - 30) / 2)
					/ w1;
			int h = h0 <= h1 ? h1 : h0;
			// 如果只展示一行图片
			if (singleAdsView.imageType.equals("1")) {
				LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, h, 1.0f);
				singleAdsView.imgParams1 = lp0;
				singleAdsView.imgParams1.setMargins(10, 10, 10, 10);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, h, 1.0f);
				singleAdsView.imgParams2 = lp1;
				singleAdsView.imgParams2.setMargins(0, 10, 10, 10);

			}
			// 如果两行图片显示
			else if (singleAdsView.imageType.equals("2")) {
				int h_0 = bs[0].getHeight();
				int w_0 = bs[0].getWidth();
				int h1_0 = bs[1].getHeight();
				int w1_0 = bs[1].getWidth();
				// Each row gets its own picture's height scaled to the width less 20; h_ is their sum.
				// With outerWidth 320 and bitmaps of 300x150 and 300x100, the rows get 150 and 100.
				int h_ = h_0 * (singleAdsView.outerWidth - 20) / w_0 + h1_0
						* (singleAdsView.outerWidth - 20) / w1_0;

				LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, h_0 * (singleAdsView.outerWidth - 20) / w_0, 1.0f);
				singleAdsView.imgParams1 = lp0;
				singleAdsView.imgParams1.setMargins(10, 10, 10, 10);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, h1_0 * (singleAdsView.outerWidth - 20) / w1_0, 1.0f);
				singleAdsView.imgParams2 = lp1;
				// Any imageType other than "1" or "2" leaves the params the view already holds.
				singleAdsView.imgParams2.setMargins(10, 0, 10, 10);
			}

			// Old children are removed first, so repeated messages do not stack images. addView
			// throws for a view that still has a parent.
			singleAdsView.imgContainer.removeAllViews();
			singleAdsView.imgContainer.addView(iws[0], singleAdsView.imgParams1);
			singleAdsView.imgContainer.addView(iws[1], singleAdsView.imgParams2);

			iws[0].setImageBitmap(bs[0]);
			iws[1].setImageBitmap(bs[1]);

			break;

		default:
			break;
		}
	}
}
