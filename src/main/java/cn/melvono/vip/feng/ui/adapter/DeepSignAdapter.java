/*
 * Supplies an expandable list where each group is an ad (DevAdsVo) and each child is one of that
 * ad's deep sign tasks (DevDeepSignVo). Building a child row creates an AdDownloadListener for the
 * ad, records it in the static pendingDownloads map keyed by soft ID, and binds it to
 * MyDownloadManager. Download progress then reaches the row through the handler passed to the
 * constructor. Tapping the row's button goes through SignClickListener to startSign, which copies
 * the task's sign data into the ad. It then either launches the installed app, starting a sign
 * thread when the task is signable, or starts the download. flushPendingDownloads unbinds every
 * stored listener and forgets it.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;
import cn.melvono.vip.feng.business.util.BitmapUtil;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.ui.view.RoundProgressBar;
import cn.melvono.vip.feng.util.DevInstallGetter;
import cn.melvono.vip.feng.util.MyDownloadManager;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TextStyler;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DeepSignViewHolder;
import unnamed.ParentViewHolder;
import unnamed.SignClickListener;
import unnamed.SignRunnable;

/**
 * 
 * ClassName: DeepSignAdapter
 * Description: 深度签到任务数据类
 */
public class DeepSignAdapter extends BaseExpandableListAdapter{

	private Context context=null;
	private List adsList=null;
	private AsyncImageApi imageLoader=null;
	private String scoreUnit=null;
	private DataBaseApi dataBase=null;
	/**
	 * Static, so one map is shared by all adapter instances; keys are soft IDs as strings and
	 * values are the first AdDownloadListener stored for each.
	 */
	public static Map pendingDownloads=new HashMap();//保存未完成的软件下载
	/**
	 * Package-visible so AdDownloadListener can post UI updates through it.
	 */
	Handler handler=null;
	private ScoreHelper scoreHelper=null;
	private DevResourceUtil resHelper=null;

	/**
	 * 创建一个新的实例 DeepSignAdapter.
	 *
	 * @param context
	 * @param adsList
	 */
	public DeepSignAdapter(Context context, List adsList,Handler handler) {
		this.context = context;
		this.adsList = adsList;
		// The helpers and the handler are set only when a context is given; with a null context
		// they all stay null.
		if(this.context!=null){
			resHelper=DevResourceUtil.getInstance(context);
			imageLoader=AsyncImageApiImpl.getInstance(this.context);
			this.scoreUnit=ScoreHelper.getInstance(context).getScoreUnit(context);
			this.dataBase=DataBaseFactory.getDataBaseApi(this.context);
			this.handler=handler;
			this.scoreHelper=ScoreHelper.getInstance(this.context);
		}
	}

	/**
	 * 供签到辅助类调用，开始签到
	 */
	public static void startSign(DeepSignAdapter adapter,DevAdsVo adsBean,DevDeepSignVo signBean,AdDownloadListener listener){
		adapter.performSign(adsBean, signBean, listener);
	}

	/**
	 * 供签到辅助类调用，得到数据库接口
	 */
	public static DataBaseApi getDataBase(DeepSignAdapter adapter){
		return adapter.dataBase;
	}

	/**
	 * 供签到辅助类调用，得到上下文
	 */
	public static Context getContext(DeepSignAdapter adapter){
		return adapter.context;
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		//得到父对象的集合
		DevAdsVo parentBean=(DevAdsVo) this.adsList.get(groupPosition);
		List childList=parentBean.getDeepSignList();
		
		// The child position indexes the ad's deep sign list directly, so it must be below
		// getChildrenCount for the same group.
		return childList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		//得到广告详情对象
		DevAdsVo parentBean=(DevAdsVo) this.adsList.get(groupPosition);
		//得到广告对应的签到任务对象
		DevDeepSignVo signBean=(DevDeepSignVo) parentBean.getDeepSignList().get(childPosition);
		
		DeepSignViewHolder holder = null;



		// Views are inflated and styled once and cached in a holder through the tag; recycled
		// views only get their data rebound below.
		if (convertView == null) {

			holder = new DeepSignViewHolder();

			convertView=resHelper.inflateLayoutWithParent(context, "mobile7_ge_deep_sign_item", null, false);

			// 签到内容loyout
			holder.contentLayout = (LinearLayout) resHelper.findView(convertView, "la_deep_sign_content");
			holder.contentLayout.setBackgroundDrawable(resHelper.getDrawable("ge_item_select_style"));
			// 图标
			holder.logoView = (ImageView) resHelper.findView(convertView, "iv_deep_sign_logo");

			// Both logoView and iconView refer to the view found by iv_deep_sign_logo, so the
			// ge_icon drawable and the logo passed to displayImage target one ImageView.
			holder.iconView = (ImageView) resHelper.findView(convertView, "iv_deep_sign_logo");
			holder.iconView.setImageDrawable(resHelper.getDrawable("ge_icon"));

			// 提示信息
			holder.introView = (TextView) resHelper.findView(convertView, "tv_deep_sign_introduce");
			TextStyler.getInstance().setIntroStyle(context, holder.introView);
			// 软件名称
			holder.nameView = (TextView) resHelper.findView(convertView, "tv_deep_sign_name");
			TextStyler.getInstance().setNameStyle(context, holder.nameView);
			// 下载按钮
			holder.downButton = (Button) resHelper.findView(convertView, "btn_deep_sign_down");
			holder.downButton.setBackgroundDrawable(resHelper.getDrawable("ge_green_button_style"));
			TextStyler.getInstance().setButtonStyle(context, holder.downButton);
			// 进度条
			holder.progressBar = (RoundProgressBar) resHelper.findView(convertView, "progress_deep_down_precent");
			// 速度显示
			holder.speedView = (TextView) resHelper.findView(convertView, "tv_deep_down_speed");
			TextStyler.getInstance().setSpeedStyle(context, holder.speedView);

			convertView.setTag(holder);

		} else {
			holder = (DeepSignViewHolder) convertView.getTag();
		}
		
		/*
		 * 初始化界面数据
		 */
		
		//图标地址
		String logoUrl=((DevAdsVo)adsList.get(groupPosition)).getSoftIconUrl();
		String softName=parentBean.getSoftName();
		String btnLabel=parentBean.getSoftBtnActi();
		
		// An installed package replaces the ad's button text with "运行" (run).
		if (DevInstallGetter.isInstall(context, parentBean)) {
			btnLabel="运行";
		}
		String day="";
		
		String dayStr=signBean.getSignDay();
		
		// A sign day of "0" reads as today; any other value N reads as "N天后", e.g. "3" gives
		// "3天后"; a null day leaves the prefix empty.
		if (dayStr!=null&&dayStr.equals("0")) {
			day="今天";
		}else if(dayStr!=null&&!dayStr.equals("0")){
			day=dayStr+"天后";
		}
		
		// The task's egg value is scaled by the score rate and truncated, e.g. 10 at rate 1.5
		// gives 15, and at rate 0.35 gives 3.
		int eggScore=(int)(signBean.getSignEgg()*scoreHelper.getScoreRate(context));//得到积分值
		
		//签到介绍
		String intro="<font color=\"#ffc600\">"+day+"</font>"+signBean.getGetScoreType()+"获得<font color=\"#ffc600\">"+eggScore+"</font>个"+this.scoreUnit;
		holder.introView.setText(Html.fromHtml(intro));
		//软件名称
		holder.nameView.setText(softName);
		
		holder.downButton.setText(btnLabel);
		
		this.imageLoader.displayImage(logoUrl, holder.logoView, ((AsyncImageApiImpl) this.imageLoader).getOptions("list_defaultlogo"));
		
		// A new listener is built on every bind of this row and tied to the holder's current
		// button, progress bar and speed view.
		AdDownloadListener listener=new AdDownloadListener(this, context, parentBean, holder.downButton, holder.progressBar, holder.speedView);
		//保存此下载请求
		String softID=String.valueOf(parentBean.getSoftID());
		// registerListener keeps only the first listener per soft ID, while bindListener below is
		// called with each new one.
		registerListener(softID, listener);
		//绑定监听
		MyDownloadManager.getInstance().bindListener(listener, parentBean);

		// The click handler gets the same listener, so a download started by this click reports to
		// this row's views.
		holder.downButton.setOnClickListener(new SignClickListener(this, parentBean, signBean, listener));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		//得到父对象的集合
		DevAdsVo parentBean=(DevAdsVo) this.adsList.get(groupPosition);
		List childList=parentBean.getDeepSignList();
				
		return childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return adsList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return adsList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		final DevAdsVo vo=(DevAdsVo) adsList.get(groupPosition);

		ParentViewHolder holder = null;

		if (convertView == null) {

			holder = new ParentViewHolder();

			convertView=resHelper.inflateLayoutWithParent(context, "mobile7_ge_deep_sign_parent_item", null, false);

			// 内容区域
			holder.contentLayout = (RelativeLayout) resHelper.findView(convertView, "ra_deep_task_content");
			// 关联箭头
			holder.iconView = (ImageView) resHelper.findView(convertView, "iv_deep_sign_parent");
			// 标题区
			holder.titleView = (TextView) resHelper.findView(convertView, "tv_deep_sign_parent_title");
			TextStyler.getInstance().setIntroStyle(context, holder.titleView);

			convertView.setTag(holder);

		} else {
			holder = (ParentViewHolder) convertView.getTag();

		}



		// Only the first group has its layout params replaced: match-parent width, wrapped height
		// and a top margin of 0 dp.
		if (groupPosition==0) {

			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			int topMargin=DensityUtil.dp2px(context, 0);
			params.topMargin=topMargin;

			holder.contentLayout.setLayoutParams(params);
			holder.contentLayout.invalidate();

		}

		holder.titleView.setText(vo.getSoftName());

		//设置图标
		Bitmap listexpandBitmap = BitmapUtil.drawableToBitmap(resHelper.getDrawable("ge_iv_more"));
		if (isExpanded) {
			holder.iconView.setImageBitmap(listexpandBitmap);
		} else {
			listexpandBitmap = BitmapUtil.rotateBitmap(listexpandBitmap, -180);
			holder.iconView.setImageBitmap(listexpandBitmap);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Returns false because ids are positions and shift whenever adsList changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Child rows are not selectable; interaction goes through the download button's click
		// listener.
		return false;
	}


	/**
	 * 为当前未完成的下载软件，设置未绑定的监听者
	 * @param key
	 * @param value
	 */
	private void registerListener(String key,AdDownloadListener value){

		// An existing entry wins, so a later listener for the same key is not stored.
		if (!pendingDownloads.containsKey(key)) {
			pendingDownloads.put(key, value);
		}

	}


	/**
	 * 解绑所有已保存的下载监听并清空
	 */
	public void flushPendingDownloads(){

		// Each stored listener is unbound under its own key before the map is cleared, so
		// MyDownloadManager is told to drop each one before the map forgets it.
		if (pendingDownloads!=null&&pendingDownloads.size()>0) {

			Iterator it=pendingDownloads.keySet().iterator();

			String key;
			AdDownloadListener listener;

			while (it.hasNext()) {

				key = it.next().toString();

				listener=(AdDownloadListener) pendingDownloads.get(key);
				//解绑
				MyDownloadManager.getInstance().unbindListener(listener, key);

			}

			pendingDownloads.clear();

		}

	}


	/**
	 * 开始签到
	 * @param adsBean
	 * @param signBean
	 * @param listener
	 */
	private void performSign(DevAdsVo adsBean,DevDeepSignVo signBean,AdDownloadListener listener){

		// A static flag on AdsManager is set to 1 for every sign action, whether or not the app is
		// installed.
		AdsManager.actionType=1;
		//保存签到内容
		adsBean.setSignmark(signBean.getSignMark());
		adsBean.setSoftScore(String.valueOf(signBean.getSignEgg()));
		adsBean.setSignid(String.valueOf(signBean.getSignid()));
		adsBean.setSigninterval(signBean.getSignInterval());
		adsBean.setSignDays(signBean.getSignDay());
		adsBean.setSignMess(signBean.getSignMsg());
		adsBean.setAd_type(1);//签到任务
		adsBean.setScoreType(1);

		if (DevInstallGetter.isInstall(context, adsBean)) {

			LogUtil.debug( "DevFuns", "此软件已安装，直接进入");

			try{

				// A sign mark of 1 means the task can be signed now; any other value only launches
				// the app, without a server request.
				if (signBean.getSignMark()==1) {//如果可以签到的话
					//发送信号
					new Thread(new SignRunnable(this, adsBean, signBean)).start();

				}else{
					LogUtil.debug( "DevFuns", "此软件还不到签到时间，不去服务器请求");
				}

				// Any exception from the thread start, the launch-intent lookup or startActivity
				// is logged and swallowed.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(adsBean.getSoftPack());
				context.startActivity(intent);
			}catch(Exception e){
				LogUtil.error("ScoreDetailActivity", e);
			}



		}else{

			// canGetScore records whether the task was signable when its download began; the
			// listener passed in receives that download's callbacks.
			if (signBean.getSignMark()==1) {//如果可以签到的话
				adsBean.setCanGetScore(true);

			}else{
				adsBean.setCanGetScore(false);
			}

			LogUtil.debug("ScoreWallDeepTaskAdapter", "深度任务的下载地址:" + adsBean.getSoftDown());
			MyDownloadManager.getInstance().startDownload(context, adsBean, listener);

		}



	}

}
