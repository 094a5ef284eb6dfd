/*
 * Shows a fixed two-title product page in mainLayout and can swap it for an embedded info service
 * activity view. initView builds the page once. setupTabs puts that same page back, and
 * refreshTabs replaces it with a view from startTabActivity under tab id "A". Each swap empties
 * mainLayout first, so the layout holds one child at a time.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.viewImpl.AbstractDoubleTitleView;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.HTProductStoreViewPage;

import java.util.ArrayList;

public class HTProductStoreView extends AbstractDoubleTitleView{

	private View contentView; //主内容页下的子页面
	private HTProductStoreViewPage productStorePage;
	
	public HTProductStoreView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
		
		
		productStorePage = new HTProductStoreViewPage(context);
		ArrayList<String> titles = new ArrayList<String>();
		
		titles.add("投资");
		titles.add("多金融");
		
		productStorePage.setTitles( titles );
		mainLayout.addView(productStorePage);

	}

	@Override
	public final void setupTabs() {
		mainLayout.removeAllViews();
		mainLayout.addView(productStorePage);
	}

	/**
	 * 刷新子页面，载入资讯服务页
	 */
	@Override
	public final void refreshTabs() {
				Intent it;
					it = new Intent(context,InfoServiceMainActivity.class);
					it.putExtra("isview", "true");
					// The "isview" extra is passed as the string "true", not as a boolean, and the
					// returned view is kept in contentView.
					contentView = startTabActivity("A",it);
		
			mainLayout.removeAllViews();
			mainLayout.addView(contentView);
	}

	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}
}
