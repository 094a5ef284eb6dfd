/*
 * Base for pages that are plain objects rather than activities: the constructor keeps the context,
 * id and bundle and prepares an inflater. The subclass must set rootView, since getView and
 * findView read it and nothing here calls initView. Lifecycle, click and key hooks default to
 * doing nothing.
 */
package com.wellebex.winner.application.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class BasePage implements View.OnClickListener {

	/**
	 * Static, so the one handler set through setHandler is shared by every page.
	 */
	protected static Handler handler;
	protected String pageId;
    protected LayoutInflater inflater;
    protected ViewGroup rootView;
    public Context context;
    
    public Bundle bundle;
    
    protected abstract void initView();
    
    public static void setHandler(Handler h) {
    	handler = h;
    }

	public BasePage(Context context, String pageId, Bundle bundle) {
		this.context = context;
		this.pageId = pageId;
		this.bundle = bundle;
		inflater = LayoutInflater.from(context);
	}
	
	public View getView() {
		// Default params are added only when the subclass left none; otherwise its own are kept.
		if (rootView.getLayoutParams() == null) {
			rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		return rootView;
	}
	
	public String getId() {
		return pageId;
	}

	public void onClick(View v) {
		return;
	}

	public final View findView(int id) {
		return rootView.findViewById(id);
	}
	
    public void onResume() {
    }
    
    public void onPause() {
    }
  
   public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

   public void setBundle(Bundle bundle){
       this.bundle=bundle;
   }

   public Bundle getBundle(){
       return  bundle;
   }
}
