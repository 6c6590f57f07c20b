/*
 * Shows a rotating banner of image ads that flips every three seconds. The constructor builds one
 * ImageView per ad record up front, sizes it from that ad's parameters and the screen, queues an
 * image loader task for it on the shared executor, and tags it with its record. A handler on the
 * main looper is created first, so it is in place before any loader is queued. A click reads the
 * record from the child currently on screen and either defers to the ad manager, starts a download
 * or opens a URL. The enter and exit animation is chosen from a shared static parameter object.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.AdsCounter;
import cn.melvono.vip.feng.util.DevAnimation;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.AdsParamsVo;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;
import java.util.Random;

import unnamed.InteractiveAdsImageHandler;
import unnamed.InteractiveAdsImageLoader;

/*-----互动广告，封装为ViewFlipper----*/
public class InteractiveAdsView extends ViewFlipper implements View.OnClickListener{
	Context context;	
	/**
	 * Elements are cast to DevAdsVo; an empty list gives a flipper with no children that still
	 * starts flipping.
	 */
	List list;	
	//图片异步处理API
	public AsyncImageApi api;	
	Random random;
	public Handler handler;
	DevAnimation devAnimi;
	public InteractiveAdsView(Context context, List list){
		super(context);
		this.context=context;
		this.list=list;
		//图片异步处理类所需的上下文参数
		api = AsyncImageFactory.getAsyncImageApi(this.context);				
		random=new Random();
		// Built on the main looper before init runs, so it exists before any loader task is
		// queued.
		handler = new InteractiveAdsImageHandler(this, this.context.getMainLooper());		
		init();
	}
	
	private void init() {	
		devAnimi=DevAnimation.getInstance();		
		int width=context.getResources().getDisplayMetrics().widthPixels;
		int height=context.getResources().getDisplayMetrics().heightPixels;
		this.removeAllViews();
		this.setFlipInterval(3000);
		this.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		//设置广告默认的尺寸
		int view_width=LinearLayout.LayoutParams.FILL_PARENT;
		int view_height=60;
		
		for (int i = 0; i < list.size(); i++) {
			DevAdsVo vo=(DevAdsVo)list.get(i);
			//获取广告数据参数类
			AdsParamsVo params=vo.getParams();
			if(params!=null){
				//读取宽度和高度
				if(params.getAdsWidth()!=null) view_width=params.getAdsWidth();
				if(params.getAdsHeight()!=null) view_height=params.getAdsHeight();
				//读取动画效果
				if(params.getAdsAnimType()!=null) 
					DevAnimation.interactiveAnimType=params.getAdsAnimType();
			}
			//解析广告的尺寸，超出屏幕或无效时使用屏幕宽度
			if(view_width>=width||view_width<0) view_width=width;
			TextView view=new TextView(context);
			ImageView iv=new ImageView(context);
			//加载不同尺寸的广告
			if(width<height){//竖屏
				// Portrait heights scale against a 480px base: at 720px wide index is 1.5 and the
				// default height 60 becomes 90; below 480px sizes are used unscaled.
				double index=(double)width/480;	   //缩放的比例	   				
				if(width>=480){
					iv.setLayoutParams(new FrameLayout.LayoutParams(view_width,(int)(view_height*index)));
					view.setLayoutParams(new FrameLayout.LayoutParams(view_width,(int)(view_height*index)));
				}else{
					iv.setLayoutParams(new FrameLayout.LayoutParams(view_width,view_height));
					view.setLayoutParams(new FrameLayout.LayoutParams(view_width,view_height));
				}				
			}else{//横屏
				// Landscape ignores view_width and uses 90% of the screen width: at 800px wide
				// index is 1.5, giving 720 by 90 for the default height.
				double index=(double)0.9*width/480;
				if(width>=480){
					iv.setLayoutParams(new FrameLayout.LayoutParams((int)(480*index),(int)(view_height*index)));
					view.setLayoutParams(new FrameLayout.LayoutParams((int)(480*index),(int)(view_height*index)));	
				}else{
					iv.setLayoutParams(new FrameLayout.LayoutParams(view_width,view_height));
					view.setLayoutParams(new FrameLayout.LayoutParams(view_width,view_height));
				}				
			}
			
			view.setGravity(Gravity.CENTER);
			view.setText(vo.getSoftName());
			view.setVisibility(View.VISIBLE);			
			iv.setPadding(2, 2, 2, 2);
			iv.setScaleType(ScaleType.FIT_CENTER);
			//异步加载图片
			InteractiveAdsImageLoader loader=new InteractiveAdsImageLoader(this, vo, iv);
			TaskExecutor.getInstance().execute(loader);
			iv.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			iv.setOnClickListener(this);
			iv.setTag(vo);
			this.addView(iv);
		}		
		//设置加载的动画
		setAnimiType();
		this.startFlipping();	
	}
	private void openUrl(String strUrl){
		Uri uri = Uri.parse(strUrl);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    // startActivity throws when no app can handle the URI; the error is logged and the click
	    // does nothing more.
	    try {
			context.startActivity(it);
		}catch (Exception e){
			LogUtil.error("InteractiveAdsView",e);
		}					
	}

	@Override
	public void onClick(View v) {
		// In global click mode every click goes to the ad manager and the record is not read.
		if(AdsManager.globalClickMode){//告诉全局点击
			AdsManager.getInstance(context).handleClick();
		}
		else{
			// Shared click counters are reset before the ad is acted on.
			AdsCounter.count=0;
			AdsManager.clickState=0;
			// The record comes from the child currently on screen rather than from v.
			DevAdsVo vo=(DevAdsVo)this.getCurrentView().getTag();
			switch (vo.getSoftUrlType()) {
			// Type 1 marks the record as ad type 3 and downloads it, type 2 opens its softDown
			// address in a viewer, and all other types go to the ad manager.
			case 1:
				vo.setAd_type(3);
				new SoftDownloader(this.context,null).download(vo);
				break;
			case 2:
				openUrl(vo.getSoftDown());
				break;
			case 3:
				AdsManager.getInstance(this.context).handleClick();
				break;
			default:
				AdsManager.getInstance(this.context).handleClick();
				break;
			}
		}		
	}	
	
	
	//设置广告进场出场动画
	public void setAnimiType(){
		// Reads the shared interactiveAdsParams, not the per-ad values; a missing object or
		// animation type falls back to the default pair, as do unknown type numbers.
		if(DevAnimation.interactiveAdsParams!=null&&DevAnimation.interactiveAdsParams.getAdsAnimType()!=null){
			switch (DevAnimation.interactiveAdsParams.getAdsAnimType()) {
			case 0:
				this.setInAnimation(devAnimi.getDefaultInAnimation());
				this.setOutAnimation(devAnimi.getDefaultOutAnimation());
				break;
			case 1:
				this.setInAnimation(devAnimi.getTypeOneInAnimation());
				this.setOutAnimation(devAnimi.getTypeOneOutAnimation());
				break;			
			case 2:
				this.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
				this.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
				break;
			case 3:
				this.setInAnimation(devAnimi.getTypeThreeInAnimation());
				this.setOutAnimation(devAnimi.getTypeThreeOutAnimation());
				break;
			default:
				this.setInAnimation(devAnimi.getDefaultInAnimation());
				this.setOutAnimation(devAnimi.getDefaultOutAnimation());
				break;
			}
		}else{
			this.setInAnimation(devAnimi.getDefaultInAnimation());
			this.setOutAnimation(devAnimi.getDefaultOutAnimation());
		}		
	}	
}
