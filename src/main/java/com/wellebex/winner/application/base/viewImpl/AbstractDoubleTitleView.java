/*
 * Base page that embeds activities as tab content. initView inflates the layout, keeps its main
 * linear layout and creates a LocalActivityManager owned by the hosting Activity. Subclasses build
 * tabs in setupTabs, reload them in refreshTabs, and add each tab's window view through
 * startTabActivity.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.BasePage;

public abstract class AbstractDoubleTitleView extends BasePage {
	
	public LinearLayout mainLayout;

	protected LocalActivityManager activityManager;

	public AbstractDoubleTitleView(Context context, String activityGroupId, Bundle bundle) {
		super(context, activityGroupId, bundle);
	}

	@Override
	public void initView() {
		rootView = (LinearLayout) inflater.inflate(R.layout.product_main_activity, null);
		mainLayout = (LinearLayout) findView(R.id.finance_main_linear);
		// The context must be an Activity; the true argument puts the manager in single-activity
		// mode.
		activityManager = new LocalActivityManager((Activity) context, true);
	}
	
	/**
	 *创建标签页
	 */
	public abstract void setupTabs() ;
	
	/**
	 * 刷新页面
	 */
	public abstract void refreshTabs() ;

	/**
	 * Returns null until initView has created the manager; otherwise it returns the decor view of
	 * the activity started under key.
	 */
	public final View startTabActivity(String key, Intent intent) {
		return activityManager == null ? null : activityManager
				.startActivity(key, intent)
				.getDecorView();
	}

}
