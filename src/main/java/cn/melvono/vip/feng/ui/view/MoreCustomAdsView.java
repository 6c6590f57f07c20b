/*
 * Shows the more-ads list as a modal dialog holding one ListView whose rows come from
 * GEInfoListAdapter. Constructing the dialog also shows it, but only when the list has at least
 * one item. The density and resource helpers have package access because the adapter reads them
 * while building rows.
 */
package cn.melvono.vip.feng.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.melvono.vip.feng.business.AsyncImageApi;
import cn.melvono.vip.feng.business.factory.AsyncImageFactory;
import cn.melvono.vip.feng.util.DevResourceUtil;
import cn.melvono.vip.feng.util.DensityUtil;

import java.util.List;

import unnamed.MoreAdsItemClickListener;

public class MoreCustomAdsView extends AlertDialog{
	
	/**
	 * Kept across calls to getView and replaced whenever it is not showing.
	 */
	private static MoreCustomAdsView instance;
	
	public Context context;	
	
	public List list;
	
	private AsyncImageApi imageUtil;
	
	private ListView listView;
	
	DevResourceUtil devResourceUtil=null;
	
	DensityUtil displayUtil;
	
	/**
	 * A call creates and shows the dialog unless one is already showing, which is then returned
	 * and the new context and list are ignored.
	 */
	public static MoreCustomAdsView getView(Context ctx,List li){
		if(instance==null||!instance.isShowing()){
			instance=new MoreCustomAdsView(ctx, li);
		}
		return instance;
	}
	
	
	
	public MoreCustomAdsView(Context context, List li) {
		super(context);
		this.list=li;
		this.context=context;
		// Must be set before init, which uses it for the list background and passes this dialog to
		// the adapter that reads it for row backgrounds.
		this.devResourceUtil=DevResourceUtil.getInstance(context);
		init();
	}	
	
	private void init() {
		this.imageUtil = AsyncImageFactory.getAsyncImageApi(this.context);			
		this.displayUtil=DensityUtil.getInstance();
		Drawable background = devResourceUtil.getDrawable("ge_info_bg");
		listView = new ListView(context);
		listView.setBackgroundDrawable(background);				
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));	
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		// With a null or empty list nothing is attached and the dialog is never shown; getView
		// still returns it, and the next call replaces it because it is not showing.
		if(list!=null&&list.size()>0){
			listView.setAdapter(new GEInfoListAdapter(this,this.context,list));
			listView.setOnItemClickListener(new MoreAdsItemClickListener(this));		
			this.setView(listView,0, 0, 0, 0);
			// Touches outside the dialog do not dismiss it.
			this.setCanceledOnTouchOutside(false);		
			this.show();
		}
	}
}
