/*
 * Runs after an app is installed and finishes its pending ad record. It marks the record installed
 * and sets its score state. When the app can earn score, it moves the record from the installing
 * map into the installed map. It then stores the record in the database when no row with its app
 * id exists yet. Exceptions are caught and logged, so they never reach the thread running this
 * task.
 */
package unnamed;

import android.content.Context;

import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DevInstallGetter;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

public class InstallScoreRunnable implements Runnable{
	final DevInstallGetter getter;
	private final String softKey;
	private final Context context;
	public InstallScoreRunnable(DevInstallGetter installGetter,Context appContext, String installKey){
		getter = installGetter;
		context=appContext;
		softKey=installKey;
	}
	@Override
	public void run() {
		try{
			//应用安装完成后，更新积分状态并记入数据库
			DataBaseApi dataBase = DataBaseFactory.getDataBaseApi(context);
			DevAdsVo softDownVo = (DevAdsVo) DevConstants.SOFT_INSTALLING.get(softKey);
			// Only apps still listed as installing are processed; any other key just logs and
			// returns.
			if(DevConstants.SOFT_INSTALLING != null &&DevConstants.SOFT_INSTALLING.containsKey(softKey)){
				String appId = String.valueOf(softDownVo.getSoftID());
				String scoreId = String.valueOf(softDownVo.getSoftGetScoreId());
				LogUtil.debug("DevInstallGetter", "应用获取积分id: "+softDownVo.getSoftGetScoreId());
				
				// Score-eligible apps get score state 0 and are queued in the installed map; the
				// others get state 1 and are only marked installed.
				if(softDownVo.isCanGetScore()){
					softDownVo.setInstalled(1);
					softDownVo.setSoftScoreState(0);
					// A sign mark of 1 forces score type 1. Otherwise a type of 0 stays 0, and any
					// other type is left unchanged.
					if(softDownVo.getSignmark() ==1){//软件签到
						softDownVo.setScoreType(1);
						LogUtil.debug("DevInstallGetter", "此软件是签到获取积分 signMark: "+softDownVo.getSignmark());
					}else if(softDownVo.getScoreType() == 0){//普通软件获取积分
						LogUtil.debug("DevInstallGetter", "此软件是普通获取积分  scoreId: "+softDownVo.getSoftGetScoreId());
						softDownVo.setScoreType(0);
					}
					// The stored object is the same one updated above, so readers of the installed
					// map see installed 1 and state 0.
					DevConstants.SOFT_INSTALLED_MAP
					.put(softKey,(DevAdsVo) DevConstants.SOFT_INSTALLING.get(softKey));
				}else{
					softDownVo.setSoftScoreState(1);
					softDownVo.setInstalled(1);
				}
				// Removal comes after the put because the put reads the record from this map.
				DevConstants.SOFT_INSTALLING
				.remove(softKey);//移除当前的安装中应用
				
				// Inserts only when the select finds no row for this app id, so a repeat install
				// adds no duplicate row.
				List<?> result = dataBase.select("appid=?", new String[] {appId});
				if(result == null || result.size() <=0){
		 			LogUtil.debug("DevInstallGetter", "添加广告进数据库 "+dataBase.insertAd(softDownVo));
				}
			}else{
 				LogUtil.debug("DevInstallGetter", "不能获取积分，不开启监听线程");
			}
		 
		}catch(Exception e){
			LogUtil.error("DevInstallGetter", e);
		}
	}
}
