/*
 * Fills a plain list with one row per DevDeepSignVo, showing its message followed by the scaled
 * score and the score unit. Rows are inflated once and cached through a holder tag. Each bind
 * resets the margins of the first and last rows and picks a text colour and status icon from the
 * sign status.
 */
package cn.melvono.vip.feng.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.ScoreHelper;
import cn.melvono.vip.feng.util.TextStyler;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.vo.DevDeepSignVo;

import java.util.List;

/**
 * 
 * ClassName: SignAdapter
 * Description: 签到详情数据类
 */
public class SignAdapter extends BaseAdapter{

	private Context context=null;
	private List signList=null;
	private ScoreHelper scoreHelper=null;
	private DevResourceUtil resHelper=null;

	
	public SignAdapter(Context context,List signList) {
		this.context = context;
		this.signList=signList;
		this.scoreHelper=ScoreHelper.getInstance(this.context);
		this.resHelper=DevResourceUtil.getInstance(context);
	}
	
	@Override
	public int getCount() {
		int count=this.signList.size();
		LogUtil.debug("SignAdapter", "getCount:"+count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		return this.signList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DevDeepSignVo signVo=(DevDeepSignVo) this.signList.get(position);
		
		SignViewHolder holder=null;
		View view=convertView;
		
		if (view==null) {
			
			holder=new SignViewHolder();
			view=resHelper.inflateLayoutWithParent(context, "mobile7_ge_sign_item", null, false);
			//签到内容
			holder.contentLayout=(RelativeLayout) resHelper.findView(view, "ra_sign_content");
			//状态
			holder.logoView=(ImageView) resHelper.findView(view, "iv_sign_logo");
			// The status image's content description is set to the app_name string resource.
			holder.logoView.setContentDescription(resHelper.getString("app_name"));
			//状态信息
			holder.msgView=(TextView) resHelper.findView(view, "tv_sign_msg");
			TextStyler.getInstance().setMsgStyle(context, holder.msgView);
			
			view.setTag(holder);
			
		}else{
			holder=(SignViewHolder) view.getTag();
		}
		
		// With one item, lastPosition is 1, which no position reaches, so the single row gets only
		// the position-0 layout; with five items it is 4.
		int lastPosition=this.getCount()==1?1:this.getCount()-1;
		
		if (position==0) {
			
			// The first row gets a fixed height of 20 dp and a 5 dp top margin.
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 20));
			int topMargin=DensityUtil.dp2px(context, 5);
			params.topMargin=topMargin;
			holder.contentLayout.setLayoutParams(params);
			holder.contentLayout.invalidate();
			
		}else if(position==lastPosition){
			
			// The last row gets a wrapped height and a 5 dp bottom margin.
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			int bottomMargin=DensityUtil.dp2px(context, 5);
			params.bottomMargin=bottomMargin;
			holder.contentLayout.setLayoutParams(params);
			holder.contentLayout.invalidate();
			
		}
		
		String title=signVo.getSignMsg();//签到介绍信息
		// The value is scaled and truncated, e.g. an egg of 10 at rate 1.5 shows as the message,
		// then 15, then the unit, with no separator.
		int eggValue=(int)(signVo.getSignEgg()*scoreHelper.getScoreRate(context));//积分值
		
		holder.msgView.setText(title+eggValue+scoreHelper.getScoreUnit(context));
		
		// Status 0 (not started) gives gray text and the wait icon, and 1 (in progress) gives
		// green text and the going icon. Any other status leaves the colour and icon the view
		// already had.
		switch (signVo.getSignStatus()) {
		case 0://未开始
			holder.msgView.setTextColor(resHelper.getColor("ge_little_gray"));
			holder.logoView.setImageDrawable(resHelper.getDrawable("ge_iv_wait"));
			break;
		case 1://进行中
			holder.msgView.setTextColor(resHelper.getColor("ge_little_green"));
			holder.logoView.setImageDrawable(resHelper.getDrawable("ge_iv_going"));
			break;
		default:
			break;
		}
		
		return view;
	}

}
