/*
 * Runs as a thread that loads an ad's icon, stores it on the ad and posts message 1 to the
 * MiniAdsView handler. The message carries a map with the bitmap under "pic", the target TextView
 * under "tv" and the scale under "scale".
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.view.MiniAdsView;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.HashMap;
import java.util.Map;

public class IconLoader extends Thread {
	final MiniAdsView miniAdsView;
	private final DevAdsVo adVo;
	private final TextView textView;
	private final float scale;

	public IconLoader(MiniAdsView view, DevAdsVo adVo, TextView text, float scale) {
		this.miniAdsView = view;
		this.adVo = adVo;
		this.textView = text;
		this.scale = scale;

	}

	@Override
	public void run() {
		Bitmap bp = miniAdsView.imageUtil.loadImageSync(adVo.getSoftIconUrl());
		adVo.setSoftIcon(bp);
		// bp may be null; it is still stored on the ad and sent in the map.
		Message m = Message.obtain();
		m.what = 1;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pic", bp);
		map.put("tv", textView);
		map.put("scale", scale);
		m.obj = map;
		miniAdsView.handler.sendMessage(m);
	}

}
