/*
 * Handles the server's reply to a download-permission check. A non-blank result is checked by
 * DevLoader.checkSoftId, and a nonzero id becomes the ad's score id, marks the ad score-eligible
 * and starts its download. Failures are ignored, and a zero id only logs.
 */
package unnamed;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.util.DevLoader;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class SoftDownloadPermissionCallback implements DataCallback{
	private final DevAdsVo vo;
	final DevLoader owner;
	public SoftDownloadPermissionCallback(DevLoader loader, DevAdsVo adsVo){
		owner=loader;
		vo=adsVo;
	}
	@Override
	public void processDataFail(Object errMsg) {
	}

	@Override
	public void processDataSuccess(Object result) {
	  if(result != null){
		 String softId = result.toString();
		 // Blank or whitespace-only text counts as no permission.
		 if(softId != null && softId.trim().length()>0){
			LogUtil.debug("DevLoder", "检测软件下载权限:"+softId);
			int checkSoftId = DevLoader.checkSoftId(owner,softId);
			if(checkSoftId ==0){
				 LogUtil.debug("DevLoder","checkSoftId为0，不允许下载");
			}else{
				 // Both fields are set before startDownload, so the ad already carries its score
				 // id and eligibility when the download begins.
				 vo.setSoftGetScoreId(checkSoftId);
				 vo.setCanGetScore(true);
				 DevLoader.startDownload(owner,vo);
			}
		 }
	  }
	}

}
