/*
 * Success and failure receivers for an asynchronous request's result.
 */
package cn.melvono.vip.feng.dao;

/**
 * Result of an asynchronous request, delivered on the UI thread.
 */
public interface DataCallback {
	void processDataSuccess(Object obj);

	void processDataFail(Object obj);
}
