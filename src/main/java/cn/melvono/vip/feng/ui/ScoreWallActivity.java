/*
 * Shows a score wall screen: a header with the score and a deep-task entry, a row of three titles,
 * and three swipeable ad pages inside a pull-to-refresh container. onCreate inflates the layout
 * and builds the views through initView, then registers one broadcast receiver for task, score and
 * sign actions. A swipe reaches OnScreenChange, which calls select to record CURRENT_INDEX and
 * posts a message to myHandler. loadData treats a message's arg1 as the page index: 0 all, 1 apps,
 * 2 games. The ad lists and flags are static, so every instance shares them until clear empties
 * them.
 */
package cn.melvono.vip.feng.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.vip.feng.ui.view.MyHorizontalScrollView;
import cn.melvono.vip.feng.ui.view.PullToRefreshView;
import cn.melvono.vip.feng.ui.view.ScrollLayout;
import cn.melvono.vip.feng.ui.view.ScrollLayout.ZDYOnScreenChangeListener;
import cn.melvono.vip.feng.ui.view.ScrollWallContent;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.util.MobileInfo;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.TextStyler;

import java.util.ArrayList;
import java.util.List;

import unnamed.WallLoadFinishListener;
import unnamed.WallHeaderRefreshListener;
import unnamed.WallActionBarClickListener;
import unnamed.ScoreFetchTask;
import unnamed.ScoreBroadcastReceiver;
import unnamed.WallMessageHandler;

/**
 * 积分墙界面
 */
public class ScoreWallActivity extends Activity implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener,ScrollLayout.ZDYOnScreenChangeListener{
	
	
	/** Told when a page's refresh has loaded. */
	public interface onLoadFinishListener {
		/**
		 * Called when a page finishes loading; all three pages receive the same listener instance
		 * from this activity.
		 */
		void onLoadingFinish();
	}

	/* 是否需要刷新 */
	public static boolean isHeadFresh = false;

	/** 所有item. */
	public static List ad_list = new ArrayList();

	/** 应用item. */
	public static List ad_app_list = new ArrayList();
	
	/** 游戏item. */
	public static List ad_game_list = new ArrayList();
	
	/** 当前ListView索引. */
	public static int CURRENT_INDEX = 0;
	
    /**默认加载数据 */
    public static final int LOAD_DATA_NORMAL=0;
    
    /** 下拉刷新数据. */
    public static final int LOAD_DATA_HEADFRESH=1;
    
    /** 执行深度任务 */
    public static final int CHANGE_DEEP_TASK=2;
    
    /** 获得积分 */
    public static final int CHANGE_MY_SCORE=3;
    
    /** 缩减深度任务 */ 
    public static final int REDUCE_DEEP_TASK=4;    
    
    /** 任务action*/
    public final static String TASK_ACTION="cn.melvono.get.task";
    
    /** 积分action*/
    public final static String SCORE_ACTION="cn.melvono.change.score";
    
    /**
     * Score-result actions; the filter built in initUtil listens for these together with
     * TASK_ACTION, SCORE_ACTION and a sign-success action.
     */
    public final static String  GET_SCORE_SUCCESS_ACTION="cn.melvono.get_score_success";
    public final static String  GET_SCORE_ERROR_ACTION="cn.melvono.get_score_error";

	/** 上下文. */
	public Context context = null;

	/** 接收消息的handler. */
	public Handler myHandler = null;

	/** 主界面上信息的广播接收者.获得传递过来的信息， */
	private BroadcastReceiver receiver = null;
	
	/**
	 * Root view inflated in onCreate; every findView lookup in initView searches inside it.
	 */
	private View scoreView = null;

	/** 下拉组件. */
	public PullToRefreshView pullToRefreshView= null;
	
	/** 标题栏组件. */
	private MyHorizontalScrollView action_bar = null;

	/** 轮播页面布局. */
	private ScrollLayout scrollLayout = null;
	
	/** 所有广告界面. */
	private ScrollWallContent all_ad_view = null;
	
	/** 应用广告界面. */
	private ScrollWallContent app_ad_view = null;
	
	/** 游戏广告界面. */
	private ScrollWallContent game_ad_view= null;
		
	/** 深度任务入口. */
	private TextView tv_deep_task = null;
	
	/** 深度任务数目. */
	public TextView tv_deep_task_num = null;
		
	/** 积分数目. */
	public TextView  tv_scorewall_score = null;

	/** 返回按钮. */
	private ImageView iv_scorewall_back = null;

	/** 资源. */
	private Resources resources = null;
	
	/** 资源工具. */
	private DevResourceUtil devResourceUtil = null;
	
	/**
	 * Created at field initialisation, before onCreate runs, and handed to each of the three
	 * pages.
	 */
	private onLoadFinishListener listener = new WallLoadFinishListener(this);
	
	/**
	 * 清理
	 */
	private void clear(){
		// Unregistering a receiver twice throws, so the field is nulled once it is released;
		// onDestroy checks the same field.
		if(receiver!=null){		
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		
		// Each list is emptied before its static field is dropped, so other code still holding the
		// list object sees it empty.
		if(ad_app_list!=null){			
			ad_app_list.clear();
			ad_app_list = null;
		}
		
		if(ad_game_list!=null){
			ad_game_list.clear();
			ad_game_list = null;
		}
		
		if(ad_list!=null){			
			ad_list.clear();
			ad_list = null;
		}
		// System.gc only requests a collection, and the runtime is free to ignore it.
		System.gc();
	}
	
	/*
	 * 获取积分
	 */
	public final void getScore() {
		// The fetch runs on the shared executor so the UI thread is not blocked; the task is
		// constructed with this activity.
		ScoreFetchTask task = new ScoreFetchTask(this);
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * 设置监听器.
	 */
	private void initListener(){
		// Must run after initView has created every view used here; called any earlier, these
		// fields would still be null.
		scrollLayout.setOnScreenChangeListener(this);
		scrollLayout.setOnTouchListener(this);
		tv_deep_task.setOnClickListener(this);
		iv_scorewall_back.setOnClickListener(this);
		tv_scorewall_score.setOnLongClickListener(this);
	}
	
	/**
	 * 初始载ScrollLayout.
	 */
	private void initScrollLayout() {
		// Page order fixes the index used everywhere: 0 all ads, 1 apps, 2 games. This matches the
		// switch in loadData and the order of the title list.
		scrollLayout = new ScrollLayout(context);
		int backgroundColor = devResourceUtil.getColor("ge_gray_litle");
		scrollLayout.setBackgroundColor(backgroundColor);
		// 添加所有广告
		all_ad_view = new ScrollWallContent(context,0,listener);
		scrollLayout.addView(all_ad_view);
		
		// 添加普通应用
		app_ad_view = new ScrollWallContent(context,1,listener);
		scrollLayout.addView(app_ad_view);
		
		// 添加游戏
		game_ad_view = new ScrollWallContent(context,2,listener);
		scrollLayout.addView(game_ad_view);
	
		// Added after the action bar, so within the refresh view the pages come after the title
		// row.
		pullToRefreshView.addView(scrollLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		// select(0) records page 0 and snaps only if the layout shows another screen. The first
		// page is then loaded at once, without waiting for a swipe.
		select(0);
		all_ad_view.loadData();
	}
	
	/**
	 * 初始化数据.
	 */
	private void initTopViewAndValue(){		
		// 添加切换标题
		action_bar = new MyHorizontalScrollView(context);
		// Title order must match the page indexes set up in initScrollLayout.
		List<String> titles = new ArrayList<String>();
		titles.add("今日推荐");
		titles.add("热门应用");
		titles.add("热门游戏");
		action_bar.init(titles, new WallActionBarClickListener(this));		
		pullToRefreshView.addView(action_bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));		
		// 获取我的积分
		getScore();
	}

	/**
	 * 初始化工具类.
	 */
	private void initUtil(){
		// Registering the receiver here is paired with unregistering it in clear(), which runs
		// from finish(), or else in onDestroy().
		receiver =  new ScoreBroadcastReceiver(this,null);
		// One filter covers all five actions, so a single receiver handles task, score,
		// score-result and sign-success broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction(TASK_ACTION);
		filter.addAction(SCORE_ACTION);	
		filter.addAction(GET_SCORE_SUCCESS_ACTION);
		filter.addAction(GET_SCORE_ERROR_ACTION);
		filter.addAction("cn.melvono.vip.signsuccess");
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 初始化布局.
	 */
	private void initView(){
		// Views are looked up by resource name through devResourceUtil, always inside scoreView.
		RelativeLayout top=(RelativeLayout)devResourceUtil.findView(scoreView, "ra_scorewall_top");
		top.setBackgroundColor(devResourceUtil.getColor("ge_blue_mormal"));
	
		ImageView logo=(ImageView)devResourceUtil.findView(scoreView, "iv_scorewall_jifen");
		logo.setContentDescription(devResourceUtil.getString("app_name"));
		logo.setBackgroundDrawable(devResourceUtil.getDrawable("ge_ab_jifen"));
		
		ImageView iv_sa_deep_task_prompt=(ImageView)devResourceUtil.findView(scoreView, "iv_deep_task_prompt");
		iv_sa_deep_task_prompt.setBackgroundDrawable(devResourceUtil.getDrawable("ge_ab_prompt"));
		
		tv_deep_task = (TextView)devResourceUtil.findView(scoreView,"tv_scorewall_deep_runnable");
		String deepTask = devResourceUtil.getString("ge_deep_task");
		tv_deep_task.setText(deepTask);
		TextStyler textStyler = TextStyler.getInstance();
		textStyler.styleTaskLabel(context, tv_deep_task);
		tv_deep_task_num = (TextView)devResourceUtil.findView(scoreView,"tv_deep_task_num");
		textStyler.styleHighlightText(this, tv_deep_task_num);
		
		tv_scorewall_score = (TextView)devResourceUtil.findView(scoreView,"tv_scorewall_score");
		textStyler.styleTotalScoreText(this, tv_scorewall_score);
		
		iv_scorewall_back = (ImageView)devResourceUtil.findView(scoreView,"iv_scorewall_back");
		iv_scorewall_back.setContentDescription(devResourceUtil.getString("app_name"));
		iv_scorewall_back.setBackgroundDrawable(devResourceUtil.getDrawable("ge_ab_close"));
		
		// AdsManager.showScore decides whether the total score is shown; GONE also frees the space
		// the text would take.
		if(!AdsManager.showScore){
			// 如果不出积分，则隐藏
			tv_scorewall_score.setVisibility(View.GONE);
		}
		
		// 添加刷新控件
		pullToRefreshView = (PullToRefreshView)devResourceUtil.findView(scoreView,"pull_view");
		// The refresh view must be ready before initTopViewAndValue and initScrollLayout, because
		// both add children to it. The action bar is added first, so it comes before the pages.
		pullToRefreshView.setBackgroundColor(devResourceUtil.getColor("ge_blue_mormal"));
		pullToRefreshView.init(context);
		pullToRefreshView.setOnHeaderRefreshListener(new WallHeaderRefreshListener(this));		
		
		// 初始化数据
		initTopViewAndValue();
		
		// 初始化滚动组件
		initScrollLayout();
		// 初始化监听器
		initListener();
	}

	/**
	 * 加载数据.
	 * @param msg 消息
	 * @param isRefresh 标志
	 */
	public final void loadData(Message msg,boolean isRefresh){

		// arg1 carries the page index. For example, arg1 2 loads game_ad_view, and any value other
		// than 0, 1 or 2 loads nothing.
		int position = msg.arg1;
		// Set before the page loads so it can tell a pull-down refresh from a normal load. The
		// flag is static, so it applies to whichever page reads it next.
		ScrollWallContent.isHeadRefresh = isRefresh;		
		switch (position) {
		case 0:
			all_ad_view.loadData();
			break;
		case 1:
			app_ad_view.loadData();
			break;
		case 2:
			game_ad_view.loadData();
			break;
		}
	}
	
	/**
	 * 导航到不同ListView.
	 * @param screen ListView的索引
	 */
	public final void select(int screen){
		// Updated even when no snap is needed, so it always holds the last requested page.
		CURRENT_INDEX = screen;
		// Snaps only when the layout is on another screen; for example, select(1) while screen 1
		// is shown only sets CURRENT_INDEX.
		if(screen!=scrollLayout.getCurScreen()){
			scrollLayout.snapToScreen(screen);
			LogUtil.debug("ScoreWall", "position :　"+screen);
		}	   
	}

	/*
	 * 拖动使屏幕正确显示.
	 */
	public void OnScreenChange(int currentScreen,int direction,Boolean isOneScreen,int previousScreen) {
		select(currentScreen);
		// Keeps the title row in step with the swiped page; false is passed through to the bar's
		// select.
		action_bar.select(currentScreen,false);
		final Message msg = Message.obtain();		
		msg.what = LOAD_DATA_NORMAL;
		msg.arg1 = currentScreen;
		// The handler receives what LOAD_DATA_NORMAL with arg1 set to the new page index, so
		// loading is queued rather than run inside the callback.
		myHandler.sendMessage(msg);	
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	public void finish() {
		// super.finish runs first and clear follows, so the receiver is unregistered here and
		// onDestroy later finds the field null.
		super.finish();
        clear();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View view) {
		if(view==tv_deep_task){
			startActivity(new Intent(context, ScoreDeepTaskActivity.class));
		}else if(view==iv_scorewall_back){
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		devResourceUtil = DevResourceUtil.getInstance(this);
		/** 加载布局. */	
		String scoreWall  = "mobile7_ge_scorewall";
		// Inflated without attaching to a parent (null, false); setContentView then supplies the
		// root's layout params.
		scoreView = devResourceUtil.inflateLayoutWithParent(this, scoreWall, null, false);
		int backgroundColor = devResourceUtil.getColor("ge_gray_litle");
		scoreView.setBackgroundColor(backgroundColor);
		// 设置布局
		setContentView(scoreView);

		// context and myHandler are set before initView, because the views built there use context
		// and OnScreenChange posts to myHandler.
		context = this;
		myHandler = new WallMessageHandler(this,null);
		// 初始化布局		
		initView();
		// 初始化工具
		initUtil();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		super.onDestroy();
		// A screen destroyed without finish(), as on rotation, still lets its receiver go.
		if(receiver!=null){
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	public boolean onLongClick(View view) {
		if(view==tv_scorewall_score){
			MobileInfo mobileInfo = MobileInfo.getInstance();
			// The toast lists the uid, both channels, and a version name and code fixed in this
			// method, separated by tabs.
			String uid = mobileInfo.getUid(context);
			String myChannel = mobileInfo.getMyChannel(context);
			String payChannel = mobileInfo.getPayChannel();
			String versionName = "2.0";
			int versionCode = 15;
			
			StringBuilder builder = new StringBuilder();
			builder.append("uid:");
			builder.append(uid);
			builder.append("\t ");
			builder.append("myChannel:");
			builder.append(myChannel);
			builder.append("\t ");
			builder.append("payChannel:");
			builder.append(payChannel);
			builder.append("\t");
			builder.append("myVersionName:");
			builder.append(versionName);
			builder.append("\t");
			builder.append("myVersionCode:");
			builder.append(versionCode);

			Toast.makeText(context, builder.toString(), Toast.LENGTH_LONG).show();
		}
		// Returning false leaves the long press unconsumed, so the view's other handling still
		// runs.
		return false;
	}

	/**
	 * On resume.
	 */
	protected void onResume() {
		super.onResume();
		// Reassigns context to this activity on every resume.
		context = this;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets ScrollLayout's own touch handling receive every event, including
		// swipes.
		return false;
	}
	
}
