package cn.melvono.vip.feng.business;

import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

/**
 * 本地数据操作接口.
 *
 */
public interface DataBaseApi {
	/**
	 * 删除广告.
	 * 
	 * @param devId
	 *            广告Id
	 */
	public boolean deleteAd(String devId);

	/**
	 * 缓存广告.
	 * 
	 * @param ads
	 */
	public boolean insertAd(DevAdsVo... ads);

	/**
	 * 查询广告.
	 * 
	 * @param sql
	 * @param selectionArgs
	 */
	public List select(String sql, String[] selectionArgs);

	/**
	 * 更新本地缓存的广告信息.
	 * 
	 * @param devAdsVo
	 */
	public boolean update(DevAdsVo devAdsVo);
}
