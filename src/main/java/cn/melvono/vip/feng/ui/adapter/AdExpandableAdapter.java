/*
 * Backs an expandable list of ad groups. groups holds group names, and children holds at the same
 * index a list of DevAdsVo for that group. getChildView chooses between two row kinds: an ad whose
 * soft ID is -1 becomes a text-only row showing its comment, and any other ad gets a full row with
 * icon, title and install state. Icons are displayed through the shared image loader and also
 * loaded on the executor when the ad has no icon yet. Group rows swap an arrow bitmap by expanded
 * state. Holders and listeners are built with this adapter, which also exposes static accessors.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.business.impl.AsyncImageApiImpl;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

import unnamed.AdClickListener;
import unnamed.AdGroupHolder;
import unnamed.IconLoadTask;
import unnamed.ListItemHolder;
import unnamed.SimpleItemHolder;

/*
 * 积分墙分组列表适配器 
 */

public class AdExpandableAdapter  extends BaseExpandableListAdapter{

    
    /** 当前展开的分组索引 */
    public int expandedGroupIndex = 0;
	
	/** 上下文. */
	private Context context = null;
	
	/** 异步加载器. */
	private AsyncImageApi imageLoader = null;
		
	/** 本地资料库操作. */
	private DataBaseApi dataBase = null;
	
	/** 屏幕密度转化. */
	private DensityUtil densityUtil = null;
	
	/** 分组列表. */
	private List groups = null;
	
	/** 子节点列表. */
	private List children = null;
	
	/**
	 * 构造函数.
	 * @param context 上下文
	 * @param groups 分组列表 
	 * @param children 子节点列表
	 */
	public AdExpandableAdapter(Context context,List groups,List children){
		// The lists are stored by reference, so changes the caller makes to them show after
		// notifyDataSetChanged.
		this.context = context;
		// Within this class this loader only serves the group arrow bitmaps; child icons go
		// through the AsyncImageApiImpl singleton.
		this.imageLoader = AsyncImageFactory.create(this.context);
		this.groups = groups;
		this.children = children;
		this.densityUtil = DensityUtil.getInstance();
		dataBase = DataBaseFactory.create(context);		
	}
	/**
	 * 处理点击事件
	 * @param adapter
	 * @param ad
	 */
	public static void handleAdClick(AdExpandableAdapter adapter,DevAdsVo ad){
		// Static entry point that lets other classes reach the private onAdSelected for a given
		// adapter.
		adapter.onAdSelected(ad);
	}
	
	/**
	 * 点击事件
	 * @param ad
	 */
	private void onAdSelected(DevAdsVo ad){
	}
	
	/**
	 * 加载图像
	 * @param ad
	 * @param holder
	 * @param tag 
	 */
	private void loadIconAsync(DevAdsVo ad,ListItemHolder holder,String tag){
		// The task gets this adapter, the singleton loader and the ad, and runs on the shared
		// executor off the UI thread.
		AsyncImageApiImpl imageLoader = AsyncImageApiImpl.getInstance(this.context);		
		IconLoadTask task = new IconLoadTask(this,imageLoader,ad);
		TaskExecutor.getInstance().execute(task);
	}
	
	/**
	 * 显示图像
	 * @param key 键
	 * @param url 图像url
	 * @param holder 持有者
	 * @param tag 
	 */
	private void displayIcon(String key,String url,ListItemHolder holder,String tag){	
		AsyncImageApiImpl imageLoader = AsyncImageApiImpl.getInstance(this.context);
		// The icon view comes from the holder, and the ad's URL is shown with the list_defaultlogo
		// display options.
		ImageView icon = ListItemHolder.getIcon(holder);
		imageLoader.displayImage(url, icon, imageLoader.getOptions("list_defaultlogo"));		
	}
	
	/**
	 * 根据分组和子节点索引获取广告
	 * @param groupPosition 分组
	 * @param childPosition 子节点
	 * @return 广告实体
	 */
	public DevAdsVo getAd(int groupPosition,int childPosition){
		// Two-level lookup: children holds one list per group, so getAd(1, 0) returns the first ad
		// of the second group. An index out of range throws.
		List children = (List)this.children.get(groupPosition);
		return (DevAdsVo)children.get(childPosition);
	}
		
	/**
	 * 获取分组名称
	 * @param groupPosition 分组
	 * @return
	 */
	public String getGroupName(int groupPosition){
		// Group entries are cast to String, so groups must hold names.
		return (String)this.groups.get(groupPosition);
	}
	
	
	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return getAd(groupPosition,childPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
	 */
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are plain positions and hasStableIds returns false, so they identify rows only for
		// the current data.
		return childPosition;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		List<DevAdsVo> children = (List)this.children.get(groupPosition);
		DevAdsVo ad = children.get(childPosition);	
		// A soft ID of -1 marks a text-only row. A new SimpleItemHolder is built for it every
		// time, whatever convertView holds.
		if(ad.getSoftID()==-1){
			SimpleItemHolder holder = new SimpleItemHolder(this,this.context);
			convertView = SimpleItemHolder.getItemRoot(holder);
			convertView.setTag(holder);
			SimpleItemHolder.getLabel(holder).setText(ad.getSoftComm());
		}else{
			ListItemHolder holder = null;
			if (convertView == null) {	
				holder = new ListItemHolder(this,this.context);
				convertView = ListItemHolder.getItemRoot(holder);
				convertView.setTag(holder);
			}else{
				// A recycled view may come from a text-only row, whose tag is a SimpleItemHolder.
				// Such a view cannot serve as a full row, so a new holder and root are built.
				if (convertView.getTag() instanceof SimpleItemHolder){
					holder = new ListItemHolder(this,this.context);
					convertView = ListItemHolder.getItemRoot(holder);
					convertView.setTag(holder);
				}else{
					holder = (ListItemHolder)convertView.getTag();
				}
			}		
			// 加载图标
			displayIcon(String.valueOf(ad.getSoftID()),ad.getSoftIconUrl(),holder,groupPosition+"_"+childPosition);		
			// Only when the ad carries no icon yet is a background load started in addition to the
			// display call.
			if(ad.getSoftIcon()==null){
				loadIconAsync(ad,holder,groupPosition+"_"+childPosition);
			}
			// 显示标题
			ListItemHolder.getTitleView(holder).setText(ad.getSoftName());
		
			// 隐藏分数
			ListItemHolder.getStatusView(holder).setVisibility(View.GONE);
			// 初始化积分配置
			ScoreHelper scoreConfig = ScoreHelper.getInstance(this.context);
			// The ad's score string is parsed as an int, multiplied by the rate and truncated. For
			// example, "10" at rate 1.5 gives 15, and at rate 0.25 gives 2. A non-numeric score
			// throws NumberFormatException.
			int score = (int) (scoreConfig.getScoreRate(this.context)*Integer.valueOf(ad.getSoftScore()));
			String unit = scoreConfig.getScoreUnit(this.context);
			
			// Only an installed ad with sign type 0 and sign mark 3 shows 已安装, with its comment
			// cut by an ellipsis after 14 ems. Every other case blanks both texts.
			if(ad.getInstalled()==1&&ad.getSignType()==0&&ad.getSignmark()==3){
				ListItemHolder.getDownloadButton(holder).setText("已安装");
				ListItemHolder.getSubtitleView(holder).setText(ad.getSoftComm());
				ListItemHolder.getSubtitleView(holder).setMaxEms(14);
				ListItemHolder.getSubtitleView(holder).setEllipsize(TextUtils.TruncateAt.END);
			}else{
				// A recycled row may still show another ad's label and subtitle.
				ListItemHolder.getDownloadButton(holder).setText("");
				ListItemHolder.getSubtitleView(holder).setText("");
			}
			// Unfocusable children keep focus from being taken away from the list row.
			ListItemHolder.getDownloadButton(holder).setFocusable(false);
			ListItemHolder.getContentLayout(holder).setFocusable(false);
			// A new listener is made on each bind, so a recycled row always clicks through to the
			// ad it now shows.
			View.OnClickListener listener = new AdClickListener(this,ad);
			ListItemHolder.getContentLayout(holder).setOnClickListener(listener);	
		}

		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	public int getChildrenCount(int groupPosition) {
		return ((List)this.children.get(groupPosition)).size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	public int getGroupCount() {
		return this.groups.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public void notifyDataSetChanged() {
		// Every data change resets expandedGroupIndex to the first group before the list redraws.
		expandedGroupIndex = 0;
		super.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		AdGroupHolder holder = null;
		// Group rows use a single holder type, so any recycled view is reused by reading its tag.
		if (convertView == null) {
			holder = new AdGroupHolder(this,this.context);
			convertView = AdGroupHolder.getItemRoot(holder);
			convertView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);		
		}else{
			holder = (AdGroupHolder)convertView.getTag();			
		}
		// Expanded groups show ge_group_down and collapsed ones ge_group_up; the bitmap is loaded
		// again on each bind.
		if(isExpanded){
			AdGroupHolder.getIcon(holder).setImageBitmap(this.imageLoader.loadBitmap("ge_group_down.png"));
		}else{
			AdGroupHolder.getIcon(holder).setImageBitmap(this.imageLoader.loadBitmap("ge_group_up.png"));
		}
		AdGroupHolder.getTitleView(holder).setText(getGroupName(groupPosition));					
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#hasStableIds()
	 */
	public boolean hasStableIds() {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are never selectable; clicks are handled by the listener set on each row's
		// content layout instead.
		return false;
	}

	/**
	 * 获取上下文
	 * @return the context
	 */
	public static Context getContext(AdExpandableAdapter adapter) {		
		return adapter.context;
	}

	/**
	 * @return the imageLoader
	 */
	public static AsyncImageApi getImageLoader(AdExpandableAdapter adapter) {
		return adapter.imageLoader;
	}

	/**
	 * @return the densityUtil
	 */
	public static DensityUtil getDensityUtil(AdExpandableAdapter adapter) {
		return adapter.densityUtil;
	}

}
