/*
 * Shows a rotating strip of text ads that flips every three seconds. Only the list constructor
 * builds children: each record becomes a single-line TextView inside its own LinearLayout, styled
 * from the record's parameters, given a placeholder icon on the left and tagged with its record.
 * An IconLoader thread is started per record with that text view and the screen scale factor. A
 * click on the flipper either goes to the ad manager in global click mode or downloads the record
 * currently on screen. The other two constructors add no children and register no click listener.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.drawable.BitmapUtil;
import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.ui.AdsManager;
import cn.melvono.vip.feng.util.AdsCounter;
import cn.melvono.vip.feng.util.DevAnimation;
import cn.melvono.vip.feng.util.SoftDownloader;
import cn.melvono.vip.feng.vo.AdsParamsVo;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

import unnamed.MiniAdsImageHandler;
import unnamed.IconLoader;

public class MiniAdsView extends ViewFlipper implements View.OnClickListener {
	
	public MiniAdsView(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * This constructor leaves context and listMiniVo null and does not run init.
	 */
	public MiniAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	public MiniAdsView(Context context, List listMiniVo) {
		super(context);
		this.context = context;
		this.listMiniVo = listMiniVo;
		imageUtil = AsyncImageFactory.getAsyncImageApi(context);			
		this.setOnClickListener(this);
		init();
	}
	
	List listMiniVo;
	DevAnimation devAnimi;
	private static final int LOAD_SUCCESS = 1;	

	/**
	 * Field initializers run in every constructor right after super, so the handler exists before
	 * init starts the loader threads.
	 */
	public Handler handler = new MiniAdsImageHandler(this);
	
	public Context context;
	
	public AsyncImageApi imageUtil;




	private void init() {
		devAnimi=DevAnimation.getInstance();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;		
		float f=0;
		// f is the smaller screen side over 480, so it is the same in both orientations; e.g.
		// 720x1280 gives 1.5.
		if(width<height) f=(float)width/480;
		else f=(float)height/480;
		this.setFlipInterval(3000);
		this.setLayoutParams(new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.removeAllViews();
		
		//配置默认参数
		int adsWidth=LinearLayout.LayoutParams.FILL_PARENT;
		int adsForegoundColor=Color.RED;
		int adsBgColor=Color.BLACK;
		int adsTypeFaceSize=9;	
		int adsHeight=LinearLayout.LayoutParams.WRAP_CONTENT;
		
		for (int i = 0; i < listMiniVo.size(); i++) {
			DevAdsVo vo=(DevAdsVo)listMiniVo.get(i);
			AdsParamsVo params=vo.getParams();
			if(params!=null){
				if(params.getAdsWidth()!=null) adsWidth=params.getAdsWidth();
				if(params.getAdsTypeFaceSize()!=null) adsTypeFaceSize=params.getAdsTypeFaceSize();//字体大小
				if(params.getAdsForegoundColor()!=null) adsForegoundColor=params.getAdsForegoundColor();//字体颜色
				if(params.getAdsBgColor()!=null) adsBgColor=params.getAdsBgColor();//背景颜色
				if(params.getAdsHeight()!=null) adsHeight=params.getAdsHeight();//背景高度
				// This writes the static miniAnimType shared by all instances; setAnimiType reads
				// miniAdsParams instead.
				if(params.getAdsAnimType()!=null) DevAnimation.miniAnimType=params.getAdsAnimType();
			}
			
			TextView textView = new TextView(context);
			LinearLayout layout = new LinearLayout(context);
			textView.setLayoutParams(new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			textView.setTextSize(adsTypeFaceSize);
			textView.setBackgroundColor(adsBgColor);
			textView.setTextColor(adsForegoundColor);
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine(true);
			
			// Text only scales up: with f at 1.5 a size of 9 becomes 13.5, while at f of 1 or less
			// it stays 9.
			if(f>1){				
				textView.setTextSize(adsTypeFaceSize*f);
			}else{				
				textView.setTextSize(adsTypeFaceSize);
			}
			textView.setGravity(Gravity.CENTER);
			Bitmap bitmap=imageUtil.loadBitmap("ge_loading1.png");
			BitmapDrawable iconDrawable = new BitmapDrawable(bitmap);			
			// The placeholder icon is drawn 80*f pixels square, e.g. 120 at f of 1.5.
			textView.setCompoundDrawablesWithIntrinsicBounds(BitmapUtil.zoomDrawable(context,iconDrawable,(int)(80*f),(int)(80*f)), null, null, null);
			IconLoader iconLoader = new IconLoader(this, vo, textView,f);
			// Each record gets its own thread, started while the constructor is still running.
			iconLoader.start();
			
			// The leading space puts a gap between the icon and the text.
			textView.setText(" "+((DevAdsVo)listMiniVo.get(i)).getSoftComm());
			layout.setLayoutParams(new FrameLayout.LayoutParams(adsWidth,adsHeight));	
			layout.addView(textView);
			// The wrapper layout, which is the flipper's direct child, carries the record so
			// onClick can find it through getCurrentView.
			layout.setTag(listMiniVo.get(i));
			this.addView(layout);
		}
		setAnimiType();
		this.startFlipping();
	}

	@Override
	public void onClick(View v) {
		if(AdsManager.globalClickMode) AdsManager.getInstance(context).handleClick();		
		else{
			// Marks the on-screen record as ad type 3, resets the shared click counters and
			// downloads it.
			DevAdsVo vo=(DevAdsVo)this.getCurrentView().getTag();
			vo.setAd_type(3);
			AdsCounter.count=0;
			AdsManager.clickState=0;
			new SoftDownloader(context, null).download(vo);
		}
		
	}
	public void setAnimiType(){
		// Reads the shared miniAdsParams; a missing object or animation type, or an unknown
		// number, falls back to the default pair.
		if(DevAnimation.miniAdsParams!=null&&DevAnimation.miniAdsParams.getAdsAnimType()!=null){
			switch (DevAnimation.miniAdsParams.getAdsAnimType()) {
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
