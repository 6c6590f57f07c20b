/*
 * Shows one category of ad entries in a ListView, with a loading panel and an error text taking
 * turns on screen. app_class 0, 1 or 2 chooses ScoreWallActivity's static ad_list, ad_app_list or
 * ad_game_list. loadData shows a non-empty list and otherwise clears every list and hands a
 * ScrollWallLoader to TaskExecutor. initScrollWall binds the same static data, sending LOAD_ERROR
 * to the handler when it is empty. Further methods gather installed package names from the
 * database and from PackageManager, and record apps whose score was not obtained. Tapping the
 * error text starts a new load.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.vip.feng.business.DataBaseApi;
import cn.melvono.vip.feng.business.factory.DataBaseFactory;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.ui.ScoreWallActivity.onLoadFinishListener;
import cn.melvono.vip.feng.ui.adapter.AdListAdapter;
import cn.melvono.vip.feng.util.DevConstants;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.TextStyler;
import cn.melvono.vip.feng.util.LogUtil;
import cn.melvono.vip.feng.util.TaskExecutor;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ScrollWallItemSelectListener;
import unnamed.ScrollWallLoader;
import unnamed.ScrollWallHandler;

public class ScrollWallContent extends FrameLayout implements View.OnClickListener{
	/**
	 * Static, so one flag governs every instance. When it is true, loadData clears first and
	 * initScrollWall notifies loadFinishListener.
	 */
	public  static boolean isHeadRefresh = false;
	public Context context = null;
	public Handler handler = null;
	private RelativeLayout ra_scorewall = null;
	public ListView lv_content = null;
	public RelativeLayout ra_loading =null;
	public TextView tv_error =null;
	private AdListAdapter adapter = null;
	private static final int LOAD_SUCCESS = 0;
	/**
	 * Only LOAD_ERROR is sent from here, to the ScrollWallHandler built in the constructor.
	 */
	private static final int LOAD_ERROR = 1;
	/**
	 * Package names appended by selectInstalledAppByDb and selectInstalledAppByPhone; only clear()
	 * empties them.
	 */
	public List dbInstalledAppList = new ArrayList();
	public List phoneInstalledAppList = new ArrayList();
	/**
	 * Values other than 0, 1 or 2 select no list, so loadData treats the data as empty and starts
	 * a load.
	 */
	public int app_class = 0;
	private DataBaseApi adManage = null;
	private ScoreWallActivity.onLoadFinishListener loadFinishListener = null;
	public ScrollWallContent(Context context, int app_class,ScoreWallActivity.onLoadFinishListener loadFinishListener) {
		super(context);
		this.context = context;
		// The handler is bound to this instance and context.
		this.handler = new ScrollWallHandler(this,context);
		adManage = DataBaseFactory.getDataBaseApi(context);
		this.app_class = app_class;
		this.loadFinishListener = loadFinishListener;
		// The views are built before the constructor returns, so the other methods can use them
		// right away.
		initView();
	}
	private void initView(){
		
		// The layout is inflated by resource name and added to fill this frame; it starts with
		// only the loading panel shown.
		ra_scorewall = (RelativeLayout)DevResourceUtil.getInstance(context).inflateLayoutWithParent(context, "mobile7_ge_layout_content", null, false);
		ra_scorewall.setBackgroundColor(DevResourceUtil.getInstance(context).getColor("ge_gray_litle"));
		this.addView(ra_scorewall, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lv_content = (ListView)DevResourceUtil.getInstance(context).findView(ra_scorewall,"lv_content");
		lv_content.setBackgroundColor(DevResourceUtil.getInstance(context).getColor("ge_gray_litle"));
		lv_content.setDivider(null);
		lv_content.setOnItemSelectedListener(new ScrollWallItemSelectListener(this));
		ra_loading = (RelativeLayout)DevResourceUtil.getInstance(context).findView(ra_scorewall,"ra_loading");
		tv_error = (TextView)DevResourceUtil.getInstance(context).findView(ra_scorewall,"tv_error");
		tv_error.setBackgroundColor(DevResourceUtil.getInstance(context).getColor("ge_gray_litle"));
		tv_error.setText(DevResourceUtil.getInstance(context).getString("ge_ad_load_error"));
		TextStyler.getInstance().applyStyle(context, tv_error);
		ImageView iv= (ImageView)DevResourceUtil.getInstance(context).findView(ra_loading,"iv_loading");
		AnimationDrawable loadingAnimation = new AnimationDrawable();
		// Five frames of 150 ms each, looped by setOneShot(false), give a 750 ms cycle.
		loadingAnimation.addFrame(DevResourceUtil.getInstance(context).getDrawable("ge_loading"), 150);
		loadingAnimation.addFrame(DevResourceUtil.getInstance(context).getDrawable("ge_loading1"), 150);
		loadingAnimation.addFrame(DevResourceUtil.getInstance(context).getDrawable("ge_loading2"), 150);
		loadingAnimation.addFrame(DevResourceUtil.getInstance(context).getDrawable("ge_loading3"), 150);
		loadingAnimation.addFrame(DevResourceUtil.getInstance(context).getDrawable("ge_loading4"), 150);
		loadingAnimation.setOneShot(false);
		iv.setBackgroundDrawable(loadingAnimation);
		loadingAnimation.start();
		tv_error.setVisibility(View.GONE);
		lv_content.setVisibility(View.GONE);
		ra_loading.setVisibility(View.VISIBLE);
		setListener();
	}
	private void loadScoreData(){
		showLoading();
		// Only starts the loader on TaskExecutor; the loaded data is not handled in this method.
		ScrollWallLoader load = new ScrollWallLoader(this);
		TaskExecutor.getInstance().execute(load);
	}
	
	public void loadData(){
		LogUtil.debug("View", "apk_class:"+app_class);
		List ad_list = null;
		if(app_class==0){
			ad_list = ScoreWallActivity.ad_list;
		}else if(app_class==1){
			ad_list = ScoreWallActivity.ad_app_list;
		}else if(app_class==2){
			ad_list = ScoreWallActivity.ad_game_list;
		}
		// With a head refresh, clear() empties the static lists before the size check, so the else
		// branch always runs and a new load starts.
		if(isHeadRefresh){
			clear();
		}
		if(ad_list != null && ad_list.size() > 0){
			LogUtil.debug("ScrollWallContent", "listSize:"+ad_list.size());
			// The adapter is created once per instance. clear() empties the lists in place when
			// they exist, so later calls only need notifyDataSetChanged.
			if(adapter == null){
				adapter = new AdListAdapter(context,ad_list);
				lv_content.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			closeLoading();
		}else{
			clear();
			loadScoreData();
		}
	}
	private void showLoading(){
		lv_content.setVisibility(View.GONE);
		tv_error.setVisibility(View.GONE);
		ra_loading.setVisibility(View.VISIBLE);
	}
	public final void closeLoading(){
		lv_content.setVisibility(View.VISIBLE);
		ra_loading.setVisibility(View.GONE);
		tv_error.setVisibility(View.GONE);
	}
	private void setListener(){
		tv_error.setOnClickListener(this);
	}
	public final void initScrollWall(){
		List data = null;
		if(app_class==0){
			data = ScoreWallActivity.ad_list;
		}else if(app_class==1){
			data = ScoreWallActivity.ad_app_list;
		}else if(app_class==2){
			data = ScoreWallActivity.ad_game_list;
		}
		if(data != null && data.size() > 0){
			if(adapter == null){
				adapter = new AdListAdapter(context,data);
				lv_content.setAdapter(adapter);
			}
			// The data is rebound, but the loading panel is left as it is here.
			adapter.notifyDataSetChanged();
			if(loadFinishListener!=null){
				if(isHeadRefresh){
					loadFinishListener.onLoadingFinish();
				}
			}
		}else{
			// A missing or empty list is reported as LOAD_ERROR to the handler.
			handler.sendEmptyMessage(LOAD_ERROR);
		}
	}
	public final void selectInstalledAppByDb(){
		// Appends the package of each row whose intall_state is "1"; calling it again without
		// clear() adds the names a second time.
		List objs = adManage.select("intall_state=?", new String[]{"1"});
		if(objs != null){
			int size = objs.size();
			for(int i=0;i<size;i++){
				DevAdsVo data = (DevAdsVo)objs.get(i);
				String pack = data.getSoftPack();
				dbInstalledAppList.add(pack);
			}
		}
	}
	public final void selectInstalledAppByPhone(){
		PackageManager pm =context.getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if(packageInfos!=null){
             for(int i=0 ; i<packageInfos.size() ; i++){
                 PackageInfo packageInfo = packageInfos.get(i);
                 // Keeps only packages without FLAG_SYSTEM, so apps that came with the system are
                 // left out.
                 if((packageInfo.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)==0)
                   {
                      phoneInstalledAppList.add(packageInfo.packageName);
                   }
           }
        }
	}
	public final void checkAppDbScoreState(){
		//检测那些应用积分领取失败
		try{
			// Rows with score_state 0 and score_type 0 are keyed by package into the static map,
			// which is created on first use. The first entry for a package is kept, and later
			// duplicates are skipped. Any exception is logged, so the map may be only partly
			// filled.
			List objs = adManage.select("score_state=? and score_type=?", new String[]{"0","0"});
			if(objs != null && objs.size() > 0){
				int objSize = objs.size();
				for(int i=0;i<objSize;i++){
					DevAdsVo cantGetScoreApp =(DevAdsVo)objs.get(i);
					String cantGetPackName = cantGetScoreApp.getSoftPack();
					LogUtil.debug("DevFuns", "未能成功获取积分的应用是："+cantGetPackName+" scoreId:"+cantGetScoreApp.getSoftGetScoreId());
					if(DevConstants.SOFT_CANT_GET_SCORE != null){
						if(!DevConstants.SOFT_CANT_GET_SCORE.containsKey(cantGetPackName)){
							DevConstants.SOFT_CANT_GET_SCORE.put(cantGetPackName,cantGetScoreApp);
						}
					}else{
						DevConstants.SOFT_CANT_GET_SCORE = new HashMap();
						DevConstants.SOFT_CANT_GET_SCORE.put(cantGetPackName, cantGetScoreApp);
					}
				}
			}
		}catch(Exception e){
			LogUtil.error("DevFuns", e);
		}
	}
	/**
	 * Each list is emptied in place, or created if null. The three ad lists are static, so this
	 * empties the data of every instance.
	 */
	public final void clear(){
		if(ScoreWallActivity.ad_list!=null){
			ScoreWallActivity.ad_list.clear();
		}else{
			ScoreWallActivity.ad_list = new ArrayList();
		}
		if(ScoreWallActivity.ad_game_list!=null){
			ScoreWallActivity.ad_game_list.clear();
		}else{
			ScoreWallActivity.ad_game_list = new ArrayList();
		}
		if(ScoreWallActivity.ad_app_list!=null){
			ScoreWallActivity.ad_app_list.clear();
		}else{
			ScoreWallActivity.ad_app_list = new ArrayList();
		}
		if(phoneInstalledAppList!=null){
			phoneInstalledAppList.clear();
		}else{
			phoneInstalledAppList = new ArrayList();
		}
		if(dbInstalledAppList!=null){
			dbInstalledAppList.clear();
		}else{
			dbInstalledAppList = new ArrayList();
		}
	}
	/**
	 * Skips initView, so no child views, handler or database access are set up through this
	 * constructor.
	 */
	public ScrollWallContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		// Only the error text is registered with this listener; tapping it shows the loading panel
		// and starts a new load.
		if (v==tv_error) {
			showLoading();
			loadScoreData();
		}
	}
}
