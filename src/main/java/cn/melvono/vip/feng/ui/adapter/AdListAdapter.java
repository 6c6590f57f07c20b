/*
 * Fills a flat list of ads. Each row shows the title, size, intro, type, download count, button
 * text and score. The button and the row each get a listener built with the ad, and openDetail
 * starts ScoreDetailActivity for it. A row is inflated and styled by resource name once, cached in
 * a holder through the view tag, and rebound on every getView. Scores are scaled by the configured
 * rate and labelled with the configured unit.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;
import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TextStyler;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

import unnamed.OpenDetailClickListener;

/**
 * 积分墙广告列表适配器.
 */
public class AdListAdapter extends BaseAdapter{

	/** 资源工具. */
	private DevResourceUtil resourceUtil = null;
	
	/** 资源. */
	private Resources resources = null;
	
	/** 上下文. */
	private Context context = null;
	
	/** 积分广告列表. */
	private List ads = null;
	
	/** 异步图标加载器. */
	private AsyncImageApi imageLoader = null;
	
	/** 积分配置. */
	private ScoreHelper scoreConfig = null;
	
	/**
	 * 构造函数.
	 * @param context 上下文
	 * @param ads 广告列表
	 */
	public AdListAdapter(Context context,List ads){
		this.context = context;
		this.ads = ads;
		this.resourceUtil = DevResourceUtil.getInstance(context);
		this.resources = this.resourceUtil.getResources();
		this.imageLoader = AsyncImageApiImpl.getInstance(this.context);
		this.scoreConfig = ScoreHelper.getInstance(this.context);
	}
	
	/**
	 * 处理广告点击事件
	 * @param adapter
	 * @param ad
	 */
	public static void handleAdClick(AdListAdapter adapter,DevAdsVo ad){
		// Static entry point that lets other classes open the detail page through the private
		// openDetail.
		adapter.openDetail(ad);
	}
	
	/**
	 * 打开广告详情页.
	 *
	 * @param ad the ad
	 */
	private void openDetail(DevAdsVo ad){
		LogUtil.debug("ScollWallAdapter", "进入详情页id:"+ad.getSoftID());
		Bundle bundle = new Bundle();
		// The whole ad goes into the extras under the key "ad", which putSerializable only accepts
		// because DevAdsVo is Serializable.
		bundle.putSerializable("ad", ad);
		Intent intent = new Intent(this.context,ScoreDetailActivity.class);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}
	
	/**
	 * 获取记录总数.
	 * @return 数目
	 */
	public int getCount() {
		// The size is read from the list on each call, so changes to it appear after
		// notifyDataSetChanged.
		int count = ads.size();
		LogUtil.debug("ScollWallAdapter", "count:"+count);
		return count;
	}

	/**
	 * 根据索引获取记录.
	 * @param position the position
	 * @return the object
	 */
	public Object getItem(int position) {
		return ads.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// The position doubles as the ID.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.debug("ScollWallAdapter", "getViewPosition:"+position);
		DevAdsVo ad =(DevAdsVo)ads.get(position);
		ItemHolder holder = null;
		// Only a new row is inflated and styled. A recycled one reuses the holder from its tag, so
		// the styling set here carries over to later binds.
		if (convertView == null) {			
			holder = new ItemHolder();
			convertView = this.resourceUtil.inflateLayoutWithParent(context, "mobile7_ge_app_item", null, false);
			
			holder.layout = (RelativeLayout)this.resourceUtil.findView(convertView, "ra_ge_layout");
			holder.layout.setBackgroundDrawable(this.resourceUtil.getDrawable("ge_item_select_style"));	
			
			holder.downloadButton = (Button)this.resourceUtil.findView(convertView, "btn_ge_down");
			TextStyler textStyler = TextStyler.getInstance();
			textStyler.styleHighlightText(this.context, holder.downloadButton);
			holder.downloadButton.setBackgroundDrawable(this.resourceUtil.getDrawable("ge_green_button_style"));
			
			
			holder.icon = (ImageView)this.resourceUtil.findView(convertView, "iv_ge_logo");
			holder.icon.setImageDrawable(this.resourceUtil.getDrawable("ge_icon"));	
			holder.icon.setContentDescription(this.resourceUtil.getString("app_name"));
			
			holder.scoreView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_score");
            
			holder.downCountView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_down_count");
			textStyler.styleSmallText(this.context, holder.downCountView);
			
			holder.sizeView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_app_size");			
			textStyler.styleSmallText(this.context, holder.sizeView);
			
			holder.typeView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_type");
			textStyler.styleSmallText(this.context, holder.typeView);
			
			holder.titleView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_title");
			textStyler.styleTitle(this.context, holder.titleView);
			
			holder.introView = (TextView)this.resourceUtil.findView(convertView, "tv_ge_introduce");
			textStyler.styleSmallText(this.context, holder.introView);
					
			convertView.setTag(holder);		
		}else{
			holder = (ItemHolder)convertView.getTag();			
		}
		
		// 根据位置设置上边距
		if(position==0){
			// The first row gets new params: full width, wrap height, a 5 dp top margin and 3 dp
			// side margins, all converted to pixels by density.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dp2px(this.context,5);
			params.leftMargin = DensityUtil.dp2px(this.context,3);
			params.rightMargin = DensityUtil.dp2px(this.context,3);
			holder.layout.setLayoutParams(params);
			holder.layout.invalidate();
		}else{
			// A recycled first row keeps the 5 dp top margin; others have the layout's 3 dp.
			((RelativeLayout.LayoutParams)holder.layout.getLayoutParams()).topMargin = DensityUtil.dp2px(this.context,3);
			// The margin was changed in place on the existing params, so requestLayout is needed
			// for it to take effect.
			holder.layout.requestLayout();
		}
        // 显示标题
		holder.titleView.setText(ad.getSoftName());
		// 显示大小
		holder.sizeView.setText(ad.getSoftSize()+"M");
		// 显示介绍
		holder.introView.setText(ad.getSoftComm());	
		// 显示种类
		holder.typeView.setText(ad.getSoftProperty());
		// 设置下载数目
		holder.downCountView.setText(ad.getSoftDownCount()+"人下载");
		// 下载按钮
		holder.downloadButton.setText(ad.getSoftBtnActi());
		// 显示积分
		int score = (int) ((Integer.valueOf(ad.getSoftScore()))*scoreConfig.getScoreRate(this.context));
		String coinName = scoreConfig.getScoreUnit(this.context);
		// The score shown is the parsed score string times the rate, truncated; "20" at rate 0.5
		// shows 送10 followed by the unit.
		holder.scoreView.setText("送"+score+coinName);
		TextStyler.getInstance().styleScoreText(this.context, holder.scoreView);
		
		// Sign type 0 with sign mark 3 replaces the button text with 已完成. The text was set from
		// the ad just above, so the next bind restores it for another ad.
		if(ad.getSignType()==0&&ad.getSignmark()==3){
			holder.downloadButton.setText("已完成");
		}
		
		LogUtil.debug("ScollWallAdapter", "id:"+ad.getSoftID());
		// The button and the row get separate listener instances for the same ad, rebuilt on each
		// bind so a recycled row follows the ad it now shows.
		View.OnClickListener listener = new OpenDetailClickListener(this,ad);
		holder.downloadButton.setOnClickListener(listener);
		View.OnClickListener listener2 = new OpenDetailClickListener(this,ad);
		holder.layout.setOnClickListener(listener2);
		// 加载当前页面的图片
		LogUtil.debug("ScollWallAdapter", "icon:"+ad.getSoftIconUrl());
		// The cast to AsyncImageApiImpl holds because the constructor set the field from
		// AsyncImageApiImpl.getInstance.
		this.imageLoader.displayImage(ad.getSoftIconUrl(), holder.icon, ((AsyncImageApiImpl)this.imageLoader).getOptions("list_defaultlogo"));
		
		return convertView;
	}
 
}
