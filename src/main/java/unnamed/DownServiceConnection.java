/*
 * Publishes the bound download service through the static AdsManager.downService on connect and
 * resets it to null on disconnect, so readers must allow for null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.LogUtil;

import com.sevensdk.ge.service.DownService;

class DownServiceConnection implements ServiceConnection {
    final DownServiceStarter starter;

    DownServiceConnection(DownServiceStarter starter) {
	this.starter = starter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
	LogUtil.debug("DevLoader", "绑定下载服务成功");
	// The binder must be a DownService.DownServiceBinder or this cast throws.
	AdsManager.downService = ((DownService.DownServiceBinder) service).getDownService(3);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
	LogUtil.debug("DevLoader", "绑定下载服务失败");
	AdsManager.downService = null;
    }
}
