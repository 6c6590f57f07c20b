/*
 * Callback that AdsManager reaches through its IResource interface once a resource is initialized.
 * It copies the stored key into the manager's static state, makes several static calls, and ends
 * by passing the manager instance back to AdsManager.a.
 */
package unnamed;

import cn.melvono.vip.feng.ui.AdsManager;

// 广告资源初始化完成后的回调
public class AdsResourceCallback implements AdsManager.IResource {
	final AdsManager manager;
	private final String resourceKey;
	private final String resourceName;
	
	public AdsResourceCallback(AdsManager manager, String resourceKey, String resourceName) {
		this.manager = manager;
		this.resourceKey = resourceKey;
		this.resourceName = resourceName;
	}

	@Override
	public void resourceInitCallback() {
		AdsManager.a(cn.melvono.vip.feng.util.ae.a());
		AdsManager.e().b(AdsManager.f());
		// This is a static field, so the key from the most recent callback replaces any earlier
		// one.
		AdsManager.a_4 = resourceKey;
		AdsManager.g().f();
		AdsManager.g().a(resourceName);
		AdsManager.a(manager);
	}
}
