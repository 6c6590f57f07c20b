/*
 * Resets the wall view and refreshes score state and the installed-package lists from the database
 * and the phone. Then it requests integral_wall.php with ScrollWallDataCallback as the receiver.
 */
package unnamed;

import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.ui.view.ScrollWallContent;
import cn.melvono.vip.feng.util.DeviceInfo;
import cn.melvono.vip.feng.util.LogUtil;

public class ScrollWallLoader implements Runnable {
	final ScrollWallContent scrollWallContent;

	public ScrollWallLoader(ScrollWallContent scrollWallContent) {
		this.scrollWallContent = scrollWallContent;
	}

	@Override
	public void run() {
		scrollWallContent.clear();
		// These run before the request so the package lists the callback checks are already filled
		// when the reply is parsed.
		scrollWallContent.checkAppDbScoreState();
		scrollWallContent.selectInstalledAppByDb();
		scrollWallContent.selectInstalledAppByPhone();
		LogUtil.debug("View", "开始加载数据");

		String url = DeviceInfo.getServerUrl()
				+ "integral_wall.php";

		RequestFactory.getRequestApi().loadDataNormal(scrollWallContent.context, url, null, null,
				new ScrollWallDataCallback(this));
	}
}
