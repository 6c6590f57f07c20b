/*
 * Three process-wide maps from package name to offer, shared by the score service, the delayed
 * runnable and the wall. They are plain HashMaps, so callers on different threads share them
 * without any locking here.
 */
package cn.melvono.vip.feng.util;

import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers by package name: installed but not scored, installed, and being installed.
 */
public class DevConstants {
	public static Map<String, DevAdsVo> SOFT_CANT_GET_SCORE = new HashMap<String, DevAdsVo>();
	public static Map<String, DevAdsVo> SOFT_INSTALLED_MAP = new HashMap<String, DevAdsVo>();
	public static Map<String, DevAdsVo> SOFT_INSTALLING = new HashMap<String, DevAdsVo>();
}
