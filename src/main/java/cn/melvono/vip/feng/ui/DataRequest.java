/*
 * Dispatches a data request off the calling thread. It wraps the caller's callback in a Handler,
 * builds a DataLoadTask with the request's own context, and hands the task to the shared
 * TaskExecutor.
 */
package cn.melvono.vip.feng.ui;

import android.os.Handler;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.RequestVo;

import unnamed.CallbackHandler;

/* 
 * 数据请求分发
 */

public class DataRequest {
	
	private TaskExecutor executor = TaskExecutor.getInstance();
	
	public DataRequest(){}
	
	/** 
	 * 请求数据.
	 *
	 * @param requestVo 请求实体
	 * @param dataCallback the data callback
	 */
	public void requestData(RequestVo requestVo,DataCallback dataCallback){
		Handler resultHandler = new CallbackHandler(this,dataCallback);
		DataLoadTask dataLoadTask = new DataLoadTask(requestVo.getContext(),requestVo,resultHandler);
		executor.execute(dataLoadTask);
	}
		
}
