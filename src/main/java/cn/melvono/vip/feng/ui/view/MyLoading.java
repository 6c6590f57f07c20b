/*
 * Shows an animated loading indicator. Each constructor calls initView, which inflates a layout by
 * name through DevResourceUtil and adds it as the only child. It then gives that child a grey
 * background and puts a repeating five-frame animation on the ImageView found inside it. The
 * animation starts during construction, and nothing in this class stops it.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvono.vip.feng.util.DevResourceUtil;

public class MyLoading extends RelativeLayout{
	/**
	 * Parses the string form of the platform API level into an int once, when the class loads.
	 */
	public static final int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
	private ImageView iv_loading = null;
	private boolean looper = true;
	public MyLoading(Context context) {
		super(context);
		initView( context );
	}

	public MyLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView( context );
	}

	public MyLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView( context );
	}
	
	/**
	 * All three constructors end here, so the view is built the same way whether it is created in
	 * code or inflated from XML.
	 */
	private void initView( Context context ){
		View v = DevResourceUtil.getInstance(context).inflateLayoutWithParent( context, "mobile7_ge_loading", null, false );
		addView( v );
		v.setBackgroundColor(DevResourceUtil.getInstance(context).getColor( "ge_gray_litle" ));
		iv_loading = (ImageView) DevResourceUtil.getInstance(context).findView( v, "iv_loading" );
		// Five frames of 150 ms each make one 750 ms cycle, and setOneShot(false) repeats it.
		AnimationDrawable animationDrawable = new AnimationDrawable();  
		int duration = 150;
		animationDrawable.addFrame( DevResourceUtil.getInstance(context).getDrawable( "ge_loading" ), duration );
		animationDrawable.addFrame( DevResourceUtil.getInstance(context).getDrawable( "ge_loading1" ), duration );
		animationDrawable.addFrame( DevResourceUtil.getInstance(context).getDrawable( "ge_loading2" ), duration );
		animationDrawable.addFrame( DevResourceUtil.getInstance(context).getDrawable( "ge_loading3" ), duration );
		animationDrawable.addFrame( DevResourceUtil.getInstance(context).getDrawable( "ge_loading4" ), duration );
		animationDrawable.setOneShot(false);
		// The frames are set as the ImageView's background rather than its image content.
		iv_loading.setBackgroundDrawable( animationDrawable );
		iv_loading.setVisibility( View.VISIBLE );
		animationDrawable.start();
	}
}
