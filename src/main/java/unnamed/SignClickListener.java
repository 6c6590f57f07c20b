/*
 * Click listener holding everything one sign-in row needs: its adapter, the offer, the sign step
 * and the row's AdDownloadListener, all fixed at construction. A tap passes all four to the static
 * DeepSignAdapter.startSign, which chooses between signing and downloading.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.adapter.AdDownloadListener;
import cn.melvono.vip.feng.ui.adapter.DeepSignAdapter;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

/**
 * The button of a sign-in row: signs (installed) or downloads (not installed) through the adapter.
 */
public class SignClickListener implements View.OnClickListener {
	final DeepSignAdapter adapter;
	private final DevAdsVo adsBean;
	private final DevDeepSignVo signBean;
	private final AdDownloadListener listener;

	public SignClickListener(DeepSignAdapter adapter, DevAdsVo adsBean, DevDeepSignVo signBean, AdDownloadListener listener) {
		this.adapter = adapter;
		this.adsBean = adsBean;
		this.signBean = signBean;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		DeepSignAdapter.startSign(adapter, adsBean, signBean, listener);
	}
}
