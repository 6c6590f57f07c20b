/*
 * Contract for the local offer store: add or replace, query by a raw where clause with its
 * arguments, and delete by appid.
 */
package cn.melvono.vip.feng.dao;

import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * The local table of offers the phone has downloaded or installed.
 */
public interface BaseDbApi {
	boolean delete(String id);

	boolean insert(DevAdsVo... ads);

	/**
	 * @return the DevAdsVo rows matching the where clause
	 */
	List select(String where, String[] args);

	boolean update(DevAdsVo ad);
}
