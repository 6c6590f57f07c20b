/*
 * Builds and shows a popup with one interstitial ad picked at random from the given list. The
 * constructor runs init and logs any exception it throws instead of passing it on. init takes a
 * random entry and falls back to the first entry when that one has no image. It sizes the window
 * to the screen and the image, wires a close button and a clickable image, and calls
 * showPopupWindow. The static flag records whether the random pick, not the fallback, supplied the
 * image.
 */
package cn.melvono.vip.feng.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.List;

import unnamed.DismissClickListener;
import unnamed.DialogAdClickListener;

public class NewTableScreenAdsView extends PopupWindow {
	
	private final String TAG = "TableScreenAdsView";

	public Activity context = null;
	/**
	 * Entries are cast to DevAdsVo when read.
	 */
	private List list = null;
	
	private DevResourceUtil devResourceUtil = null;
	
	private View contentView = null;
	
	//是否显示了插屏广告
	public static boolean flag = false;

	public NewTableScreenAdsView(Activity context, List list) {
		
		this.context = context;
		devResourceUtil = DevResourceUtil.getInstance(context);
		this.list = list;
		
		try {
			init();
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
		
	}
	
	private void init(){
		AsyncImageFactory.getInstance( context );
		DensityUtil densityUtil = DensityUtil.getInstance();
		int size = list.size();
		// Math.random() is in [0,1), so the index is 0..size-1; for example, size 3 and 0.7 give
		// 2. With an empty list the index is 0, but the size check below skips everything.
		int randomIndex = (int) (Math.random() * size);
		if( size > 0 ){
			DevAdsVo devAdsVo = (DevAdsVo) list.get( randomIndex );
			
			Bitmap bitmap = devAdsVo.getSoftPopImages();
			 
			// If the first entry has no image either, bitmap stays null and no window is shown.
			if( bitmap == null ){
				LogUtil.debug(TAG, "预计显示的插屏广告图片为空,显示第一个插屏广告");
				flag = false;
				devAdsVo = (DevAdsVo) list.get( 0 );
				bitmap = devAdsVo.getSoftPopImages();
			} else {
				LogUtil.debug(TAG, "显示插屏广告:" + randomIndex );
				flag = true;
			}
			
			if( bitmap != null ){
				int screenWidth = densityUtil.getScreenWidth( context );
				int screenHeight = densityUtil.getScreenHeight( context );
				
				// Width is 80% of the screen width, and height keeps the bitmap's aspect ratio: a
				// 1080 px screen gives 864, so a 600x400 bitmap gets height 400*864/600 = 576.
				int width = (int) (densityUtil.getScreenWidth( context ) * 0.8);
				int imageHeight = bitmap.getHeight();
				int imageWidth = bitmap.getWidth();
				int height = imageHeight * width / imageWidth;
				//判断是否横屏
				if( screenWidth > screenHeight ){
					height = (int) (screenHeight * 0.9);
					width = imageWidth * height / imageHeight;
				}
				contentView = devResourceUtil.inflateLayout( context,"mobile7_ge_tablescreen" );
				ViewGroup.LayoutParams rl_params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
				contentView.setLayoutParams( rl_params );
				
				ImageView iv_close = (ImageView) devResourceUtil.findViewByName( contentView, "iv_close_table_screen" );
				iv_close.setBackgroundDrawable( devResourceUtil.getDrawable( "ge_close_pop" ) );
				iv_close.setOnClickListener( new DismissClickListener( this ) );
				
				ImageView iv_table_screen = (ImageView) devResourceUtil.findViewByName( contentView, "iv_table_screen" );
				iv_table_screen.setBackgroundDrawable( devResourceUtil.getDrawable( "ge_img_border" ) );
				iv_table_screen.setImageBitmap( bitmap );
				iv_table_screen.setOnClickListener( new DialogAdClickListener( this, devAdsVo ) );
				
				setContentView( contentView );
				setWidth( width );
				setHeight( height );
				setFocusable( true );
				setOutsideTouchable(false);
				update();
				// A fully transparent background, so only the inflated layout is visible around
				// the image.
				setBackgroundDrawable(new ColorDrawable( 0x00 ));
				setAnimationStyle( android.R.style.Animation_Dialog );
				showPopupWindow( context );
			}
		}
	}
	
	private void refreshPopList() {
	}
	
	/**
	 * 显示popupWindow，已显示时关闭
	 * @param c
	 */
	private void showPopupWindow( Activity c ) {  
		// Before the popup appears, a long toast with a blank label is shown at the top of the
		// screen.
		boolean isShowing = isShowing();
		if( !isShowing ){
			int high = c.getWindowManager().getDefaultDisplay().getHeight();
			View v = devResourceUtil.inflateLayout( c, "mobile7_layout_float_tv" );
			TextView tv = (TextView) devResourceUtil.findViewByName( v, "tv_float" );
			tv.setText( "      " ); 
			Toast toast = new Toast( c );
			toast.setView( v );
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.setDuration( Toast.LENGTH_LONG );
			toast.show();
			// Shown at the bottom, offset by one sixth of the display height. For example, 1200 px
			// gives 200 px.
			// The toast's view has no window yet, so the activity's window anchors the popup.
			showAtLocation(c.getWindow().getDecorView(),Gravity.BOTTOM, 0, high / 6 );
        } else {            
        	// init calls this on a window that has just been built, so this branch applies only if
        	// the window is already showing.
        	dismiss();         
        }  
 
	}
	
}
