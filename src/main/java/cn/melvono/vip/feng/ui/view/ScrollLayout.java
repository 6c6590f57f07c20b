/*
 * Lays its children out side by side as horizontal pages and moves between them with finger drags,
 * flings and animated snaps. onInterceptTouchEvent takes a gesture once horizontal movement passes
 * the slop. onTouchEvent then moves the content with scrollBy and resists past either end. On
 * release it picks a target page by velocity or by the nearest half-page, and snapToScreen starts
 * a Scroller animation. computeScroll plays that animation and reports the settled page. mScrollX
 * caches the scroll position for touch handling, snapping and computeScroll. mCurrentScreen is set
 * when an animation starts, and lastComputeScreen when it ends.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.melvono.vip.feng.util.LogUtil;

import unnamed.ScrollLayoutHandler;

public class ScrollLayout extends ViewGroup {

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;   
    /**
     * Compared with a velocity taken over 1000 ms, so this is in pixels per second.
     */
    private static final int SNAP_VELOCITY = 500;
    
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Holds the object given to setTag; getTag and setTag here use this field instead of View's
     * own tag storage.
     */
    private Object tag=null;
    /**
     * Cached horizontal scroll. It is refreshed from the Scroller in computeScroll and from
     * getScrollX at the end of onTouchEvent, and snapToScreen starts its animation from it.
     */
    private int mScrollX = 0;
    private int mPreScreen = 0;
    private int mCurrentScreen = 0;
    /**
     * Page where the last animation ended; computeScroll compares it with mCurrentScreen to pick
     * the direction it reports.
     */
    private int lastComputeScreen = 0;
    private float mLastMotionX;
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Both constructors add the system's scaled slop to this base, so with a system slop of 16 a
     * drag must pass 116 px before it is intercepted.
     */
    private int mTouchSlop = 100;
    /**
     * Set in onLayout to the child count, GONE children included, so it reads 0 until the first
     * layout pass.
     */
    private int totalScreenCount;    
    
    private ScrollLayoutHandler mHandler = null;
    private Context context=null;
    
    /**
     * 切换监听--可以根据要求为事件添加动画
     */
    private ZDYOnScreenChangeListener onScreenChangeListener;
    
    /**
     * 点击--行为监听
     */
    private ZDYOnScreenDownListener onScreenDownListener;
    
    /**
     * 翻页监听--可以动画的形式
     */
    private ScreenScrollListener	onScreenScrollListener;

    /**
     * Used when inflated from XML; only this constructor creates the handler.
     */
    public ScrollLayout(Context context, AttributeSet attrs) {    	
        super(context, attrs);
        setmScroller(new Scroller(context));
        this.context=context;
        mHandler = new ScrollLayoutHandler(this);
        mTouchSlop+=ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        mCurrentScreen=0;
    }
    
    /**
     * Code-only constructor: the same setup as the XML one, without creating the handler.
     */
    public ScrollLayout(Context context){
    	super(context);
    	setmScroller(new Scroller(context));
    	this.context=context;
    	mTouchSlop+=ViewConfiguration.get(getContext()).getScaledTouchSlop();
    	setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
    }
    
    private boolean isOutOfBounds(MotionEvent event,View view){
        int y = (int) event.getRawY();
    	final int[] location = new int[2];
        
        view.getLocationInWindow(location);
        // This overwrites the window location, so only screen coordinates are used, as the raw touch
        // y is. Returns false only while y lies within the view, e.g. top 200 and height 100 give
        // 200 <= y < 300.
        view.getLocationOnScreen(location);
        int bottomBound = location[1] +view.getHeight();
        if(y<location[1] || y>=bottomBound) {
            return true;
        }
        return false;
    }
    
    /**
     * Rounds to the nearest page: with width 480, mScrollX 700 gives (700+240)/480 = 1 and
     * mScrollX 720 gives 960/480 = 2.
     */
    private void snapToDestination() {

		final int screenWidth = getWidth();
		final int whichScreen = (mScrollX + (screenWidth / 2))
				/ screenWidth;/* 获取滚动的位 */
		snapToScreen(whichScreen);
		
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset still returns true on the frame where the animation reaches its end,
        // which is when isFinished turns true, so the listener block runs once per completed
        // animation; an animation stopped with abortAnimation is never reported.
        if (getmScroller().computeScrollOffset()) {

            mScrollX = getmScroller().getCurrX();
            scrollTo(mScrollX, 0);
            postInvalidate();
            // The listener is told only when an animation finishes. The direction code is 2 for a
            // higher index and 1 for a lower one. A one-page move passes true and -1, and a jump
            // of more than one page passes false and the previous page. Without a listener only
            // the pages are recorded.
            if(mScroller.isFinished()){
            	if (onScreenChangeListener == null) {
            		// nobody to tell
            	} else if (mCurrentScreen > lastComputeScreen) { //向右滑
            		
            		if ((mCurrentScreen - lastComputeScreen) > 1) {
            			onScreenChangeListener.OnScreenChange(mCurrentScreen, 2, false,lastComputeScreen);
            			
            		}else {
            			onScreenChangeListener.OnScreenChange(mCurrentScreen, 2, true,-1);
            		}
				}else if (mCurrentScreen < lastComputeScreen) {//向左滑  
					if ((lastComputeScreen - mCurrentScreen) > 1) {
						//大于1页的
						onScreenChangeListener.OnScreenChange(mCurrentScreen, 1, false,lastComputeScreen);
					}else {
						// 1页之类的
						onScreenChangeListener.OnScreenChange(mCurrentScreen, 1, true,-1);
					}
						
				}else {
					// The animation ended on the page it started from, so the listener gets no
					// call.
					System.out.println("888");
				}
            	// Recorded after notifying, so the next finished animation is compared with this
            	// page.
            	mPreScreen = mCurrentScreen;
            	lastComputeScreen = mCurrentScreen;
            }
        }
    }

	public void cook_check_item_detail(View rl_root) {//详情
		
	}
    
    public int getCurScreen() {
        return mCurrentScreen;
    }

    /**
     * A page is as wide as this view, matching the page × width offsets used for scrolling.
     */
    public int getMoveScreenWidth() {
    	return getWidth();
    }
    
    @Override
    public Object getTag() {
    	return tag;
    }
    
    public int getTotalScreenCount() {
		return totalScreenCount;
	}
    
    public Scroller getmScroller() {
		return mScroller;
	}
    
    /**
     * 初始化
     */
    public void initData(){
    	mScrollX = 0;
    	mPreScreen = 0;
    	mCurrentScreen = 0;
    	lastComputeScreen = 0;
    	mLastMotionX = 0;
    	mTouchState = TOUCH_STATE_REST;
    	mVelocityTracker = null;
    }
    
    public void nextScreen(int next) {
		// next is used as given, without the clamping snapToScreen applies.
		mCurrentScreen=next;
		final int newX = mCurrentScreen * this.getWidth();
		// A zero-distance, 10 ms scroll starting at the target: the next computeScroll jumps
		// straight there and, because lastComputeScreen differs, reports the change.
		getmScroller().startScroll(newX, 0, 0, 0,10);
		invalidate();
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {    	
    	// When tag is a RelativeLayout, touches inside it are never intercepted, so its
    	// children keep them.
    	if(tag!=null){
	    	if(tag instanceof RelativeLayout){
	    		if(!isOutOfBounds(ev, (RelativeLayout)tag)){
	    			return false;
	    		}
	    	}
    	}
        final int action = ev.getAction();
        // Once a drag is under way, every later move is taken without checking the slop again.
        if ((action == MotionEvent.ACTION_MOVE)
                && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();

        switch (action) {
        case MotionEvent.ACTION_MOVE:
            // mLastMotionX changes here only on down, so the slop is measured from where the
            // finger first landed.
            final int xDiff = (int) Math.abs(x - mLastMotionX);
            boolean xMoved = xDiff > mTouchSlop;

            if (xMoved) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            mLastMotionX = x;

            // A touch that lands while a page animation is running is taken at once, so the user
            // catches the moving page.
            mTouchState = getmScroller().isFinished() ? TOUCH_STATE_REST
                   : TOUCH_STATE_SCROLLING;
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            mTouchState = TOUCH_STATE_REST;
            break;
        }

        // Returning true sends the rest of the gesture to onTouchEvent instead of the children.
        return mTouchState != TOUCH_STATE_REST;
    }
    
    

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right at their measured widths, all at top 0. GONE children
        // take no space, yet page offsets assume every page is exactly this view's width. A
        // failure on one child is logged and the loop moves on to the next.
        final int childCount = getChildCount();
        totalScreenCount=childCount;
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
                try {
					final View childView = getChildAt(i);
					if(childView.getVisibility()!=View.GONE){
					    final int childWidth = childView.getMeasuredWidth();
					    childView.layout(childLeft, 0, childLeft + childWidth,
					                childView.getMeasuredHeight());
					    childLeft += childWidth;
					}
				} catch (Exception e) {
					LogUtil.error("ScrllLayout", e);
				}
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                    // Each child gets this view's own specs, so with an exact width every page is
                    // as wide as the view.
                    getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            }
            // Keeps the current page in view after a size change, e.g. page 2 at width 480 scrolls
            // to 960.
            scrollTo(mCurrentScreen * width, 0);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mVelocityTracker == null) {
            // Obtained on the first event of a gesture and recycled on ACTION_UP.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
        	mPreScreen = mCurrentScreen;
            if (!getmScroller().isFinished()) {
            	// Stops a running snap so the finger takes over from where the content is now;
            	// computeScroll does not report the aborted animation.
            	getmScroller().abortAnimation();
            }
            mLastMotionX = x;

            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves left, which scrolls toward higher pages, e.g. last x
            // 300 and x 280 give 20.
            int deltaX = (int) (mLastMotionX - x);
            mLastMotionX = x;

            // On the first page a rightward finger drag is refused once the scroll is back at 0.
            // Otherwise the scroll is clamped so it never goes below 0, and it moves at half speed
            // once at or past 0.
            if (deltaX < 0) {
            		//向左移动
            		if (mCurrentScreen == 0 && mScrollX <= 0) {
						return false;
					}
                   if (mScrollX > 0) {
                		// Math.max stops the scroll exactly at 0: mScrollX 10 and deltaX -30 give
                		// scrollBy(-10).
                		scrollBy(Math.max(-mScrollX, deltaX), 0);
					}else {
						scrollBy(deltaX/2, 0);
					}
                    
            } else if (deltaX > 0) {
            		//向右移动
            		//右边是否拉到最大的值
            		if (mCurrentScreen == getChildCount()-1 && mScrollX >= mCurrentScreen * getWidth()) {
						return false;
					}
			         // On the last page a leftward drag is refused once it sits at its page. available is the space left
			         // before the last child's right edge, e.g. right 1440 - mScrollX 800 - width
			         // 480 = 160.
			         final View lastChild = getChildAt(getChildCount() - 1);
			         if (lastChild != null) {
			                 final int available = (lastChild.getRight() - mScrollX) - getWidth();
			                 if (available > 0) {
			                 		scrollBy(Math.min(available, deltaX), 0);
								}else{
									// With no room left past the last page, a set scroll listener
									// is called on each such move and the content stays put;
									// without one, the drag continues at half speed.
									if (onScreenScrollListener!=null) {
										onScreenScrollListener.onScroll(mCurrentScreen);
										return true;
									}
									scrollBy(deltaX/2, 0);
								}
                     }
            }
            
            
            break;
        case MotionEvent.ACTION_CANCEL:
            // A parent took the gesture; the content still settles on a page.
            snapToDestination();
            mTouchState = TOUCH_STATE_REST;
            break;
        case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Positive X velocity means the finger moved right, which asks for the previous
                // page.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();

                // Velocity 800 on page 2 flings to page 1; 300 is too slow, so the nearest-page
                // rule decides.
                if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
                        // Fling enough to move left
                        snapToScreen(mCurrentScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY
                                && mCurrentScreen < getChildCount() - 1) {
                        // Fling enough to move right
                        snapToScreen(mCurrentScreen + 1);
                } else {
                        snapToDestination();
                }

                if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                }

                mTouchState = TOUCH_STATE_REST;

                break;

        }

        // Refreshed after every handled event so snapToScreen and the next move start from the
        // real position; the early return paths skip it.
        mScrollX = getScrollX();

		// Consuming every event keeps the remaining moves and the release coming here.
		return true;
		
    }
    
    public void preScreen(int preSelect){
    	// Works like nextScreen: an unclamped jump that computeScroll then reports.
    	mCurrentScreen=preSelect;
		final int newX = mCurrentScreen * this.getWidth();
		getmScroller().startScroll(newX, 0, 0, 0,10);
		invalidate();
    }

	@Override
	public void removeView(View view) {
		super.removeView(view);
	}

	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
	}

	@Override
	public void removeViewInLayout(View view) {
		super.removeViewInLayout(view);
	}

	@Override
	public void removeViews(int start, int count) {
		super.removeViews(start, count);
	}

	@Override
	public void removeViewsInLayout(int start, int count) {
		super.removeViewsInLayout(start, count);
	}

	public void setOnScreenChangeListener(
			ZDYOnScreenChangeListener onScreenChangeListener) {
		this.onScreenChangeListener = onScreenChangeListener;
	}

	public void setOnScreenDownListener(ZDYOnScreenDownListener onScreenDownListener) {
		this.onScreenDownListener = onScreenDownListener;
	}

	public void setOnScreenScrollListener(
			ScreenScrollListener onScreenScrollListener) {
		this.onScreenScrollListener = onScreenScrollListener;
	}

	@Override
    public void setTag(Object tag) {
    	this.tag = tag;
    }
    
    public void setToScreen(int whichScreen) {
    	// Works like nextScreen: an unclamped jump that computeScroll then reports.
    	mCurrentScreen=whichScreen;
    	final int newX = mCurrentScreen * this.getWidth();
    	getmScroller().startScroll(newX, 0, 0, 0,10);
    	invalidate();
    }
    
    public void setmScroller(Scroller mScroller) {
		this.mScroller = mScroller;
	}
    
    /**
     * According to the position of current layout
     * scroll to the destination page.
     * 翻页
     * @param whichScreen
     */
    public void snapToScreen(int whichScreen) {
        // Clamps the target to the pages present: 5 with three children becomes 2, and -1 becomes
        // 0.
        if (whichScreen >= getChildCount()) {
            whichScreen = getChildCount() - 1;
        }else if(whichScreen<0){
            whichScreen=0;
        }
        mCurrentScreen = whichScreen;

        final int newX = whichScreen * this.getWidth();
        // Starts from the cached position with the Scroller's default duration, e.g. mScrollX 700
        // toward page 1 at width 480 gives delta -220.
        final int delta = newX - mScrollX;
        getmScroller().startScroll(mScrollX, 0, delta, 0);
        invalidate();
    }

	/** Told when the layout settles on a screen, with the direction (2 toward a higher index, 1 toward a lower one), whether it moved one screen, and the previous screen (or -1). */
	public interface ZDYOnScreenChangeListener {
		void OnScreenChange(int currentScreen, int direction, Boolean isOneScreen, int previousScreen);
	}

	public interface ZDYOnScreenDownListener {
	}

	/**
	 * Called from onTouchEvent when a drag runs past the right edge of the last page; the content
	 * does not move while one is set.
	 */
	public interface ScreenScrollListener {
		void onScroll(int curScreen);
	}
}
