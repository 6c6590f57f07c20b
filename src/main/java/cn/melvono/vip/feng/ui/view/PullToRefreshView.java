/*
 * Adds a pull-down refresh header above its children and drives it from touch events. init must be
 * called after construction: it loads the animations and inserts the header at index 0 with a
 * negative top margin equal to its measured height, which hides it. onInterceptTouchEvent claims
 * mostly vertical drags when the list on the current page is at its top or bottom. onTouchEvent
 * then moves the header by 30% of each drag step, and on release it starts a refresh if the header
 * is fully shown or snaps it back. The listener gets onHeaderRefresh, and the caller hides the
 * header again with onHeaderRefreshComplete.
 */
package cn.melvono.vip.feng.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.DeviceInfo;

public class PullToRefreshView extends LinearLayout {

	private static final String TAG = "PullToRefreshView";
	/**
	 * The pull direction uses 0 and 1, and the header and footer refresh states use 2 to 4.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private LayoutInflater mInflater;

	// Header
	private View mHeaderView;	
	private ImageView mHeaderImageView;
	// 箭头图标的旋转动画/反转动画
	private Animation mFlipAnimation;
	private RotateAnimation mReverseFlipAnimation;
	// 头部视图的高度
	private int mHeaderViewHeight;

	// Footer
	private View mFooterView;
	private ImageView mFooterImageView;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterTextView;
	// 记录尾视图的高度
	private int mFooterViewHeight;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	
	private Resources resources = null;
	private DevResourceUtil devResourceUtil = null;

	// 实时刷新状态变量
	private int mHeaderState;
	private int mFooterState;
	private int mPullState;

	// 锁定时不处理触摸事件
	private boolean mLock;

	// 上一次触发的Y坐标
	private int mLastMotionY;
	/**
	 * Set only on ACTION_DOWN, so the horizontal check in onInterceptTouchEvent measures from the
	 * start of the gesture, while mLastMotionY also advances on each move in onTouchEvent.
	 */
	private int mLastMotionX;

	/**
	 * Neither constructor builds the header; call init before any touch or refresh method, because
	 * they all dereference mHeaderView.
	 */
	public PullToRefreshView(Context context) {
		super(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void init( Context context ) {
		devResourceUtil = DevResourceUtil.getInstance( context );
		// 箭头旋转动画
		mFlipAnimation = devResourceUtil.loadAnimation( context ,"ge_rotate");
		
		LinearInterpolator lin = new LinearInterpolator();
		mFlipAnimation.setInterpolator(lin);
		
		// Rotates from -180 to 0 degrees about the view's centre over 250 ms, and fillAfter keeps
		// the final angle.
		mReverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
		mReverseFlipAnimation.setDuration(250);
		mReverseFlipAnimation.setFillAfter(true);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		addHeaderView(context);
	}

	private void addHeaderView(Context context) {

		mHeaderView = devResourceUtil.inflateLayoutWithParent(context,
				"mobile7_ge_refresh_header", this, false);
		
		
		mHeaderView.setBackgroundColor(devResourceUtil.getColor("ge_blue_mormal"));

		mHeaderImageView = (ImageView) devResourceUtil.findView(mHeaderView,
				"pull_to_refresh_image");
		mHeaderImageView.setContentDescription( devResourceUtil.getString("app_name") );
		mHeaderImageView.setImageDrawable(devResourceUtil.getDrawable("ge_refresh"));
		// 测量mHeaderView的宽高
		measureView(mHeaderView);
		// The height spec is unspecified, so this is the header's natural content height.
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();

		// 顶部负值，隐藏
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// For example, a 120 px header gets a -120 margin and sits fully above this layout's top
		// edge.
		params.topMargin = -(mHeaderViewHeight);
		// 添加在第一个位置
		addView(mHeaderView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		logChildCount();
	}

	private void logChildCount() {
		int childViewSize = getChildCount();
		LogUtil.debug(TAG, "childViewSize:" + childViewSize);
	}
	
	/**
	 * Called only while a downward drag moves. When the margin reaches 0 the state becomes
	 * RELEASE_TO_REFRESH once, and the state guard keeps later moves from restarting the
	 * animation. While the header is partly visible, the state is PULL_TO_REFRESH and the flip
	 * animation restarts on every move.
	 */
	private void headerPrepareToRefresh(int moveY) {
		mHeaderImageView.setVisibility(View.VISIBLE);
		int newTopMargin = changingHeaderViewTopMargin(moveY);

		LogUtil.debug(TAG, "topMargin:" + newTopMargin);
		
		// 当header view的topMargin>=0时，说明已经完全显示出来了,修改header view 的提示状态
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderImageView.startAnimation(mFlipAnimation);
			
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight)// 拖动时没有释放
		{
			mHeaderImageView.startAnimation(mFlipAnimation);
			
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// A margin of -(header + footer height) hides the header and moves the content up by the
		// footer's height; the footer then shows a progress bar in place of the arrow, and the
		// listener is called.
		int top = mHeaderViewHeight + mFooterViewHeight;
		setHeaderTopMargin(-top);

		mFooterImageView.setVisibility(View.GONE);
		mFooterImageView.clearAnimation();
		mFooterImageView.setImageDrawable(null);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView
				.setText( getResourceId("string", "pull_to_refresh_footer_refreshing_label") );
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		// A margin of 0 keeps the header fully visible while the refresh runs, and REFRESHING
		// makes isRefreshViewScroll stop intercepting until onHeaderRefreshComplete resets the
		// state.
		setHeaderTopMargin(0);
		
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	// 还原view的各种状态
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderViewHeight);
		
		mHeaderState = PULL_TO_REFRESH;
	}

	public void onFooterRefreshComplete() {
		// Restores the hidden header margin and the footer's arrow and label, looking up their
		// resource ids by name.
		setHeaderTopMargin(-mHeaderViewHeight);

		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterImageView.setImageResource( getResourceId("drawable", "ic_pulltorefresh_arrow_up") );
		mFooterTextView
				.setText( getResourceId("string","pull_to_refresh_footer_pull_label") );
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterState = PULL_TO_REFRESH;
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated( lastUpdated );
		onHeaderRefreshComplete();
	}

	public void setLastUpdated(CharSequence lastUpdated) {
	}

	/**
	 * 按拖动距离改变header view的topMargin
	 * 
	 * @param moveY
	 * @return 改变后的topMargin
	 */
	@SuppressLint("InlinedApi")
	private int changingHeaderViewTopMargin(int moveY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Each drag step is damped to 30%: a 100 px step moves the margin 30 px, so a 120 px
		// header needs about 400 px of finger travel to come fully into view.
		float newTopMargin = params.topMargin + moveY * 0.3f;
		// 这里对上拉做一下限制,因为当前上拉后然后不释放手指直接下移，会把头部拉出一些
		if (moveY > 0 && mPullState == PULL_UP_STATE
				&& Math.abs(params.topMargin) <= mHeaderViewHeight) {
			return params.topMargin;
		}
		params.topMargin = (int) newTopMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	/**
	 * 获取当前header view 的topMargin
	 */
	@SuppressLint("InlinedApi")
	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * 设置header view 的topMargin
	 */
	@SuppressLint("InlinedApi")
	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
		invalidate();
	}

	/**
	 * 测量子视图的宽高
	 * 
	 * @param child
	 */
	@SuppressLint("InlinedApi")
	private void measureView(View child) {
		// A child with no params is measured as match-parent width and wrap-content height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Parent spec 0 is UNSPECIFIED with size 0, so no real parent width limits the child.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a fixed positive height is measured exactly; MATCH_PARENT (-1) and WRAP_CONTENT
		// (-2) fall through to unspecified, so the content decides.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		int y = (int) ev.getRawY();
		int x = (int) ev.getRawX();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			// 只处理以垂直移动为主的拖动
			if (Math.abs( x - mLastMotionX ) < Math.abs(deltaY)) {
				LogUtil.debug("PullToRefresh", "onInterceptTouchEvent-ACTION_MOVE");
				if (isRefreshViewScroll(deltaY)) {
					LogUtil.debug("PullToRefresh", "isRefreshViewScroll");
					// mLastMotionY is not advanced here, so the first move handled in onTouchEvent
					// measures from the ACTION_DOWN position.
					intercepted = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			break;
		}
		return intercepted;
	}
	
	/**
	 * 判断是否满足刷新条件
	 * @param deltaY 用来区分上拉和下拉
	 * @return
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// 正在刷新不拦截
		if (mHeaderState == REFRESHING ) {
			return false;
		}

		// Depends on a fixed hierarchy. Child 2 of this layout, counting the header at index 0, is
		// a ScrollLayout. Its page is chosen by ScoreWallActivity.CURRENT_INDEX, with values other
		// than 0 to 2 using page 0. That page's first child is a RelativeLayout whose first child
		// is the AdapterView.
		ScrollLayout scrollLayout = (ScrollLayout) getChildAt(2);
		ViewGroup layout;
		switch (ScoreWallActivity.CURRENT_INDEX) {
		case 0:
			layout = (ViewGroup) scrollLayout.getChildAt( 0 );
			break;
		case 1:
			layout = (ViewGroup) scrollLayout.getChildAt( 1 );
			break;
		case 2:
			layout = (ViewGroup) scrollLayout.getChildAt( 2 );
			break;
		default:
			layout = (ViewGroup) scrollLayout.getChildAt( 0 );
			break;
		}

		RelativeLayout relativelayout = (RelativeLayout) layout.getChildAt(0);
		AdapterView listView = (AdapterView) relativelayout.getChildAt(0);
	
		if (listView == null) {
			return false;
		}
		if (deltaY > 0 /* 下拉 */) {
			final View child = listView.getChildAt(0);
			if (child == null) {
				return false;
			}
			// The list is at its top when the first item is the first one visible and its top sits
			// at 0.
			if (listView.getFirstVisiblePosition() == 0
					&& child.getTop() == 0) {
				mPullState = PULL_DOWN_STATE;
				return true;
			}
			final int top = child.getTop();
			final int padding = listView.getPaddingTop();
			// Allows up to 8 px of slack from the list's top padding: padding 10 and top 14 give
			// |4| <= 8, which passes.
			if (listView.getFirstVisiblePosition() == 0
					&& Math.abs(top - padding) <= 8) {
				mPullState = PULL_DOWN_STATE;
				return true;
			}

		} else if (deltaY < 0 /* 上拉 */) {
			final View lastChild = listView
					.getChildAt(listView.getChildCount() - 1);
			if (lastChild == null) {
				return false;
			}
			// 最后一个子View的Bottom小于父View的高度说明mListView的数据没有填满父view,
			// 等于父View的高度说明mListView已经滑动到最后
			if (lastChild.getBottom() <= getHeight()
					&& listView.getLastVisiblePosition() == listView
							.getCount() - 1)
			{
				// onTouchEvent moves the header only in PULL_DOWN_STATE, so an intercepted upward
				// drag changes no margin there.
				mPullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While mLock is set, every event is consumed without being handled.
		if (!mLock) {
			int y = (int) ev.getRawY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int topMargin = getHeaderTopMargin();
				if (mPullState == PULL_DOWN_STATE) {
					// A margin of 0 or more means the header was pulled fully into view before
					// release.
					if (topMargin >= 0) {
						// 开始刷新
						headerRefreshing();
					} else {
						// 还原
						setHeaderTopMargin(-mHeaderViewHeight);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaY = y - mLastMotionY;
				LogUtil.debug("PullToRefresh", "ACTION_MOVE:" + deltaY);
				if (mPullState == PULL_DOWN_STATE) {
					LogUtil.debug(TAG, " pull down!parent view move!");
					headerPrepareToRefresh(deltaY);
				}
				// Advancing the last Y on every move makes deltaY a per-event step, and the 30%
				// damping applies to each step.
				mLastMotionY = y;
				break;
			}
			// After any handling, the result is LinearLayout's default touch handling.
			return super.onTouchEvent(ev);
		}
		return true;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
	
	/**
	 * Resolves a resource id from its type and name through DeviceInfo; the footer label and arrow
	 * are looked up this way.
	 */
	private int getResourceId( String type , String name ){
		return DeviceInfo.getResourceId( getContext(), type, name );
	}

	public void setOnFooterRefreshListener(
			OnFooterRefreshListener onFooterRefreshListener) {
		mOnFooterRefreshListener = onFooterRefreshListener;
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener onHeaderRefreshListener) {
		mOnHeaderRefreshListener = onHeaderRefreshListener;
	}

}
