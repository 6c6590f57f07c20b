/*
 * Builds one row view per ad record for the list in the more-ads dialog. Each row is made entirely
 * in code: a horizontal strip with a margin on every side, holding a 48dp icon and a column with
 * the app name and a one-line description, on a background that changes when pressed. Sizes and
 * drawables come from the owning dialog's density and resource helpers, so the dialog must have
 * set them before rows are built. Each row starts its icon loading through the async image API and
 * through a loader task on the shared executor, and clicks on the strip go to a listener bound to
 * that row's record.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.drawable.BitmapUtil;
import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;
import java.util.Random;

import unnamed.AdapterIconLoader;
import unnamed.AdapterClickListener;

public class GEInfoListAdapter extends BaseAdapter {	
	public Context context =null;
	
	/**
	 * Every element is cast to DevAdsVo in getView, so the list must hold only that type; the list
	 * is kept as given, so changes to it show up in getCount and getView.
	 */
	private List geInfoList =null;	
	
	Random random;
	
	public AsyncImageApi asycImgApi;
	final MoreCustomAdsView moreCustomAdsView;
	
	public GEInfoListAdapter(final MoreCustomAdsView moreCustomAdsView,Context context,List list){
		super();
		this.moreCustomAdsView = moreCustomAdsView;
		this.context=context;
		this.geInfoList=list;
		random=new Random();
		this.asycImgApi = AsyncImageFactory.getAsyncImageApi(this.context);
	}	
	@Override
	public int getCount() {
		return geInfoList.size();
	}
	@Override
	public Object getItem(int position) {
		return geInfoList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id follows its place in the list rather than
		// its record.
		return position;
	}
	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		// The passed-in view is not used; a whole new view tree is built on every call.
		DevAdsVo vo=(DevAdsVo)geInfoList.get(position);
		
		// Margins and the icon size are given in dp and converted by the dialog's density helper,
		// so they scale with the screen.
		int margin = moreCustomAdsView.displayUtil.dip2px(context, 7);
		int margin_between_text = moreCustomAdsView.displayUtil.dip2px(context, 5);				
		int width_icon = moreCustomAdsView.displayUtil.dip2px(context, 48);
		ImageView softIconView = new ImageView(context);	
		RelativeLayout all_layout = new RelativeLayout(context);
		all_layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		//设置推荐条目的背景，通过代码实现
		Drawable drawable_unpress = moreCustomAdsView.devResourceUtil.getDrawable("ge_list_bg_unpressed");
		Drawable drawable_pressed = moreCustomAdsView.devResourceUtil.getDrawable("ge_list_bg_pressed");
		// The selector swaps the strip background between the pressed and unpressed drawables from
		// the dialog's resources.
		Drawable stateList = BitmapUtil.createSelector(drawable_pressed, drawable_unpress);
		
		layout.setBackgroundDrawable(stateList);
		
		// The strip sits inside the outer row with a margin on all four sides, so its background
		// is inset from the row edges.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(margin, margin, margin, margin);

		layout.setLayoutParams(params);
		
		LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams(
				width_icon, width_icon);
		icon_params.leftMargin = moreCustomAdsView.displayUtil.dip2px(context, 8);
		icon_params.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(softIconView, icon_params);
		softIconView.setScaleType(ScaleType.FIT_CENTER);
		softIconView.setContentDescription("示例公司");
		// The image API is asked to show the icon from its URL at once, and a separate loader task
		// with the adapter and record is queued on the shared executor.
		asycImgApi.displayImage(vo.getSoftIconUrl(), softIconView);
		AdapterIconLoader iconLoader = new AdapterIconLoader(this, vo);
		TaskExecutor.getInstance().execute(iconLoader);
		
		LinearLayout linearLayout_text = new LinearLayout(context);
		linearLayout_text.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Only top and left margins, so the text column starts just right of the icon and a little
		// below the strip's top.
		layout_params.setMargins(margin_between_text, margin_between_text, 0, 0);
		layout.addView(linearLayout_text, layout_params);
		
		TextView softName = new TextView(context);
		softName.setSingleLine(true);
		softName.setText(vo.getSoftName());
		softName.setTextSize(17);
		softName.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams params_soft_name = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		softName.setLayoutParams(params_soft_name);
		linearLayout_text.addView(softName);
		
		TextView softComm = new TextView(context);
		softComm.setText(vo.getSoftComm());
		softComm.setTextColor(Color.BLACK);
		softComm.setSingleLine(true);
		softComm.setPadding(0, moreCustomAdsView.displayUtil.dip2px(context, 2), 0, 0);
		LinearLayout.LayoutParams params_soft_comm = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		softComm.setLayoutParams(params_soft_comm);
		linearLayout_text.addView(softComm);
		
		all_layout.addView(layout);		
		layout.setFocusable(false);
		// The listener is bound to this row's record, so a tap on the strip acts on that ad
		// without going through the list's position lookup.
		layout.setOnClickListener(new AdapterClickListener(this, vo));		
		return all_layout;
	}
}
