/*
 * Runs on a worker thread, fetches data for one request and reports back through a Handler. It
 * checks connectivity first. When online, it loads through the factory-supplied request API and
 * sends a message with what 1 and the result as obj. Otherwise it sends what 0 with no payload.
 */
package cn.melvono.vip.feng.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.melvono.vip.feng.business.RequestApi;
import cn.melvono.vip.feng.business.factory.RequestFactory;
import cn.melvono.vip.feng.util.NetworkUtil;
import cn.melvono.vip.feng.vo.RequestVo;

/*
 * 数据加载任务
 */

public class DataLoadTask implements Runnable{
	
	private Context context = null;
	
	private RequestVo requestVo = null;
	
	/**
	 * Overwritten on every run before it is read, so a value left from an earlier run never
	 * decides the branch.
	 */
	private boolean networkAvailable = true;
	
	private Handler resultHandler = null;
	
	public DataLoadTask(Context context,RequestVo requestVo,Handler resultHandler){
		this.context = context;
		this.requestVo = requestVo;
		this.resultHandler = resultHandler;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {				
		// Message.obtain takes a pooled message, and each run sends exactly one message whichever
		// branch is taken.
		Message message = Message.obtain();
		networkAvailable = NetworkUtil.getInstance().isNetworkAvailable(context);		
		if(networkAvailable){
			// 1：加载成功
			message.what = 1;
			RequestApi requestApi = RequestFactory.getRequestApi();			
			Object data = requestApi.loadData(requestVo);
			message.obj = data;					
			resultHandler.sendMessage(message);		
		}else{
			// 0：网络不可用
			message.what = 0;
			message.obj = null;
			resultHandler.sendMessage(message);
		}
	}
 
}
