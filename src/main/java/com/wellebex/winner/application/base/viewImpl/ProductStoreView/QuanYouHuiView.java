/*
 * Discount module view that asks BankFundCache for fund data at setup; when the reply reaches
 * QuanYouHuiHandler, the fund market page is shown through setupTabs. setupTabs hands that rebuild
 * to RefreshFundMarketTask on the UI thread, while refreshTabs shows a hybrid browser page
 * instead. contentView and layoutParams are package-visible, and the task writes and reads them
 * directly.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.application.base.viewImpl.AbstractDoubleTitleView;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.cache.settings.BankFundCache;

/**
 * @Description: 
 * 优惠界面模块        
 */
public class QuanYouHuiView extends AbstractDoubleTitleView {
	
	View contentView; //主内容页下的子页面
	
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);


	
	public QuanYouHuiView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		initView();
	}

	/**
	 * 优惠正文初始化
	 */
	@Override
	public final void initView() {
		super.initView();
		
		BankFundCache.getInstance().requestFunds(messageHandler);
	}



	/**
	 * 在界面线程中载入基金行情页
	 */
	@Override
	public final void setupTabs() {
		// context must be an Activity here, or the cast throws ClassCastException.
		Activity activity = (Activity) context;
		activity.runOnUiThread(new RefreshFundMarketTask(this));
	}

	/**
	 * 刷新子页面，载入网页浏览页
	 */
	@Override
	public final void refreshTabs() {
		mainLayout.removeAllViews();

		Intent it = new Intent(context, HybridBrowserActivity.class);
		it.putExtra("isview", "true");
		it.putExtra("activity_id", "1-18");
		contentView = startTabActivity("B",it);
		
		mainLayout.addView(contentView,layoutParams);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}
	
	/**
	 * Field initializers run after the super constructor returns and before the constructor's
	 * initView call, so this handler already exists when requestFunds receives it.
	 */
	private Handler messageHandler = new QuanYouHuiHandler(this);

}
