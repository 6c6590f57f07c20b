/*
 * Starts DownService and then binds to it with BIND_AUTO_CREATE on the shared context; because it
 * was started, the service keeps running even after the binding is dropped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.melvono.vip.feng.ui.AdsManager;

import com.sevensdk.ge.service.DownService;

/**
 * 启动下载服务
 *
 */
public class DownServiceStarter implements Runnable {

    @Override
    public void run() {
	Intent intent = new Intent(AdsManager.getContext(), DownService.class);
	AdsManager.getContext().startService(intent);
	// The connection is kept in AdsManager, where the callbacks write the service.
	AdsManager.downServiceConnection = new DownServiceConnection(this);
	AdsManager.getContext().bindService(intent, AdsManager.downServiceConnection, Context.BIND_AUTO_CREATE);
    }

}
