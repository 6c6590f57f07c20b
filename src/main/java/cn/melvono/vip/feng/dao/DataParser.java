/*
 * Hook by which each RequestVo decides what its raw reply becomes.
 */
package cn.melvono.vip.feng.dao;

import cn.melvono.vip.feng.vo.RequestVo;

/**
 * Turns a reply body into the object handed to the request's callback.
 */
public interface DataParser {
	Object parse(String result, RequestVo vo) throws Exception;
}
