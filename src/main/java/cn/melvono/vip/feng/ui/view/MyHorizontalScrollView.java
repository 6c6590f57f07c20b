/*
 * Provides a horizontally scrolling tab bar with an indicator under the selected tab, built from
 * an inflated layout whose RadioButtons are looked up as btn1, btn2 and so on. The constructors
 * inflate and attach the layout; init then stores the titles and callback, makes the click
 * listener and runs initView, which sizes each tab to a third of the screen width and fills in its
 * title. select moves the indicator from its last position to the new tab, highlights that tab's
 * text, scrolls and may report the tap. init must run before select, and the context must be an
 * Activity.
 */
package cn.melvono.vip.feng.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScrollTabClickListener;

/**
 * <p>
 * 
 * <b>说明：</b> 该自定义容器控件只支持3条广告导航条
 * 
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	
	public static final String EXCEPTION_TITLE_IS_NULL = "导航栏文字集合不能为空并且长度不能为零";
	
	public static final String WARN_LISTENER_IS_NULL = "导航栏点击监听回调为空，如果为空将不能监听到导航栏的点击";
	
	private Context context = null;
	
	private List top_str_list = null;
	
	private List radioList = null;
	
	private RadioGroup mRadioGroup = null;
	
	private ImageView iv_move = null;
	
	private OnClickListener onClickListener = null;
	
	public MyActionBarOnclickListener actionBarListener = null;
	
	/**
	 * One third of the screen width, rounded to nearest; e.g. 1080px gives 360.
	 */
	private int item_width = 0;
	
	/**
	 * Start x of the next indicator animation; select sets it to the end x of the one it just
	 * started.
	 */
	private int from_position = 0;						
	
	private int end_position = 1;						
	
	/**
	 * A quarter of the tab width centres the half-width indicator in its tab: a 360px tab gets a
	 * 180px indicator at offset 90.
	 */
	private int margin_left = 0;
	
	private DevResourceUtil devResourceUtil = null;
	
	private View rootView = null;

	public MyHorizontalScrollView(Context context) {
		super(context);
		this.context = context;
		devResourceUtil = DevResourceUtil.getInstance(context);
		rootView = devResourceUtil.inflateLayoutWithParent(context, "mobile7_ge_layout_actionbar", null, false);
		addView(rootView);
	}

	/**
	 * Inflates the action bar layout as the one-argument constructor does, which initView relies on.
	 */
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		devResourceUtil = DevResourceUtil.getInstance(context);
		rootView = devResourceUtil.inflateLayoutWithParent(context, "mobile7_ge_layout_actionbar", null, false);
		addView(rootView);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		item_width = (int) ((double) dm.widthPixels / 3 + 0.5);

		iv_move = (ImageView) devResourceUtil.findView(rootView, "iv_actionbar_move");
		iv_move.getLayoutParams().width = item_width / 2;
		margin_left = item_width / 4;
		from_position = margin_left;
		// A zero-length animation with fill-after moves the indicator to margin_left at once,
		// matching from_position.
		Animation animation = new TranslateAnimation(0, margin_left, 0, 0);
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(0);
			iv_move.startAnimation(animation);
		}
		radioList = new ArrayList();
		mRadioGroup = (RadioGroup) devResourceUtil.findView(rootView, "radioGroup");
		mRadioGroup.setBackgroundColor(devResourceUtil.getColor("ge_blue_mormal"));
		int size = top_str_list.size();
		if (top_str_list != null && size > 0) {
			for (int i = 0; i < size; i++) {
				// Buttons are found by the names btn1 to btnN, so the layout needs one per title;
				// each tag holds its index.
				RadioButton radioButton = (RadioButton) devResourceUtil.findView(mRadioGroup,
						"btn" + (i + 1));
				radioButton.setTag(i);
				radioButton.setOnClickListener(onClickListener);
				radioButton.setVisibility(View.VISIBLE);
				radioButton.setText((CharSequence) top_str_list.get(i));
				radioButton.setTextColor(devResourceUtil
						.getColor("ge_cool_white"));
				radioButton.setBackgroundColor(devResourceUtil.getColor("ge_blue_mormal"));
				radioButton.getLayoutParams().width = item_width;
				radioButton.setButtonDrawable(null);
				radioList.add(radioButton);
			}
		}
		// The first tab starts highlighted, matching the indicator's starting place.
		if (radioList != null && radioList.size() > 0) {
			int color = devResourceUtil.getColor("ge_white");
			((RadioButton) radioList.get(0))
					.setTextColor(color);
		}
	}

	private void refresh(int position)
	{
		int size = radioList.size();
		for (int i = 0; i < size; i++)
		{
			RadioButton radioButton = (RadioButton) radioList.get(i);
			if(i == position)
				radioButton.setTextColor(devResourceUtil.getColor("ge_white"));
			else
				radioButton.setTextColor(devResourceUtil.getColor("ge_cool_white"));
		}
	}
	
	/**
	 * 初始化视图
	 * 
	 * @param top_str_list
	 *            导航栏集合
	 * @param listener
	 *            导航栏点击回调监听
	 */
	public void init(List top_str_list,
			MyActionBarOnclickListener listener) {
		// A null or empty title list is refused with IllegalArgumentException before any state
		// changes.
		if (top_str_list == null || top_str_list.size() == 0) {
			throw new IllegalArgumentException(EXCEPTION_TITLE_IS_NULL);
		}

		// A missing listener is only logged; select then skips the callback.
		if (listener == null) {
			LogUtil.warn(
					"MyHorizontalScrollView",WARN_LISTENER_IS_NULL);
		}
		this.top_str_list = top_str_list;
		this.actionBarListener = listener;
		onClickListener = new ScrollTabClickListener(this,null);
		initView();
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	/**
	 * 选中导航栏
	 * 
	 * @param position
	 *            选中的位置
	 */
	public void select(int position,boolean isTabClick) {
		refresh(position);
		// With 360px tabs and a 90px margin, select(2) animates the indicator to 810 and scrolls
		// to 450, leaving the previous tab at the left edge.
		end_position = item_width * position + margin_left;
		Animation anim = new TranslateAnimation(from_position, end_position,
				0, 0);
		from_position = item_width * position + margin_left;
		if(anim!=null){
			anim.setFillAfter(true);
			anim.setDuration(50);
			iv_move.startAnimation(anim);
			scrollTo(item_width * (position - 1) + margin_left, 0);
			// The callback runs only for tab clicks with a listener set, so selections made from
			// code do not report back.
			if(isTabClick&&actionBarListener!=null)actionBarListener.onclickCallback(position);
		}
	}

	/** Told which tab was tapped. */
	public interface MyActionBarOnclickListener {
		void onclickCallback(int index);
	}
}
