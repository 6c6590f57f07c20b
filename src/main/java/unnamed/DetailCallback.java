/*
 * Parses the detail reply into the activity's soft object and sign list, then sends message 0 to
 * the activity's handler on success. Message 1 is sent when the request fails, when status is not
 * "1", or when any step throws. A null reply sends no message at all.
 */
package unnamed;

import android.os.Message;

import cn.melvono.vip.feng.dao.DataCallback;
import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailCallback implements DataCallback{

	final ScoreDetailLoader owner;
	
	DetailCallback(ScoreDetailLoader owner) {
		this.owner = owner;
	}

	
	//数据请求失败
	public void processDataFail(Object errorMsg) {
		Message message = Message.obtain();
		message.what = 1;
		ScoreDetailActivity.getHandler(owner.activity).sendMessage(message);
	}


	public void processDataSuccess(Object responseObj)
	{
		// With a null reply neither message 0 nor 1 is sent, so the page gets no result for this
		// request.
		if(responseObj != null)
		{
			try
			{
				// A reply that is not a String throws here and is caught below, which sends
				// message 1.
				String result = (String)responseObj;
				LogUtil.debug("ScoreDetailActivity", "result:"+result);
				
				JSONObject jo = new JSONObject(result);
				String status = jo.getString("status");
				// The status is trimmed before comparing, so " 1 " counts as success; a missing
				// "status" key throws and leads to message 1.
				if(status != null && status.trim().equals("1"))
				{
					// getString returns a nested object as its JSON text, so "data" parses whether
					// the server sends it as an object or as a quoted string.
					String dataStr = jo.getString("data");
					JSONObject dataJo = new JSONObject(dataStr);
					//应用分类
					ScoreDetailActivity.getSoft(owner.activity).setSoftType(dataJo.getInt("apk_class"));
					//应用下载数
					ScoreDetailActivity.getSoft(owner.activity).setSoftDownCount(dataJo.getString("down_num"));
					//应用类型
					ScoreDetailActivity.getSoft(owner.activity).setSoftProperty(dataJo.getString("apk_type"));
					//应用图标url
					ScoreDetailActivity.getSoft(owner.activity).setSoftIconUrl(dataJo.getString("logo"));
					//应用名称
					ScoreDetailActivity.getSoft(owner.activity).setSoftName(dataJo.getString("title"));
					//应用下载地址
					ScoreDetailActivity.getSoft(owner.activity).setSoftDown(dataJo.getString("download"));
					//应用包名
					ScoreDetailActivity.getSoft(owner.activity).setSoftPack(dataJo.getString("packagename"));
					//应用内容
					ScoreDetailActivity.getSoft(owner.activity).setSoftComm(dataJo.getString("recommend"));
					//开发者信息
					ScoreDetailActivity.getSoft(owner.activity).setSoftCompany(dataJo.getString("company_name"));
					
					
					String appImgStr = dataJo.getString("appimage");
					// Parsed the same way as "data"; for example ["u1","u2"] gives imageCount 2
					// and an array of both URLs in order.
					JSONArray imageArray = new JSONArray(appImgStr);
					int imageCount = imageArray.length();
					
					String[] imageUrls = new String[imageCount];
					for(int j = 0; j < imageCount; j++)
					{
						imageUrls[j] = imageArray.getString(j);
					}
					
					//应用diy图片
					ScoreDetailActivity.getSoft(owner.activity).setSoftDiyImageUrl(imageUrls);
					
					
					String appSignStr = dataJo.getString("appsign");
					JSONArray appSignA = new JSONArray(appSignStr);
					int signNum = appSignA.length();
					JSONObject tempSignJo = null;
					// A new empty list replaces the old one before filling, so a second reply does
					// not add its entries to the first reply's. Soft fields set above stay set
					// even if a later step throws.
					ScoreDetailActivity.setSignList(owner.activity, new ArrayList<DevDeepSignVo>());
					for (int i = 0; i < signNum; i++) 
					{
						tempSignJo = appSignA.getJSONObject(i);
						DevDeepSignVo devSignVo = new DevDeepSignVo();
						//获得签名的状态
				    	devSignVo.setSignStatus(tempSignJo.getInt("appsign_status"));
				    	//获得签名提示文字
				    	devSignVo.setSignMsg(tempSignJo.getString("appsignmsg"));
				    	// getInt throws if this entry has no "appsign_egg", which ends the loop
				    	// and sends message 1 instead of 0.
				    	devSignVo.setSignEgg(tempSignJo.getInt("appsign_egg"));
				    	
				    	ScoreDetailActivity.getSignList(owner.activity).add(devSignVo);
				    }
					
					// The details are shown with or without sign entries.
					Message message = Message.obtain();
					message.what = 0;
					ScoreDetailActivity.getHandler(owner.activity).sendMessage(message);
				}
				else
				{
					Message message = Message.obtain();
					message.what = 1;
					ScoreDetailActivity.getHandler(owner.activity).sendMessage(message);	
				}
			}
			catch(Exception e)
			{
				// Covers a missing key, a wrong value type or bad JSON anywhere above.
				LogUtil.error("ScoreDetailActivity", e);
				Message message = Message.obtain();
				message.what = 1;
				ScoreDetailActivity.getHandler(owner.activity).sendMessage(message);	
			}
			
			
		}
	}
}
