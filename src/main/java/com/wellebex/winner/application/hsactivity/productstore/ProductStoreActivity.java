/*
 * Product-store screen with two tabs that share financeContainer. loadTabContent puts back a pager
 * with three pages (产品日历, 投资 and 融资), while refreshTabs embeds the window of
 * InfoServiceMainActivity through a LocalActivityManager. The manager is created and receives
 * dispatchCreate in onWellebexCreate, which must run before the info tab loads. The info tab's
 * title depends on the app type.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractDoubleTitleActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.ProductStoreViewPage;

import java.util.ArrayList;

/**
 * 功能：产品超市,主要显示数据是产品日历以及各个理财产品
 */
public class ProductStoreActivity extends AbstractDoubleTitleActivity {

	private ProductStoreViewPage viewPage;
	private LocalActivityManager localActivityManager;
	private View activityView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// The second argument puts the manager in single mode, so it hosts one embedded activity
		// at a time.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		viewPage = new ProductStoreViewPage(this);
		ArrayList<String> finanTitleNames = new ArrayList<String>();
		finanTitleNames.add("产品日历");
		finanTitleNames.add("投资");
		finanTitleNames.add("融资");
		viewPage.setTitles(finanTitleNames);
		financeContainer.addView(viewPage);
	}

	@Override
	protected final String getFinanceTabTitle() {
		return "理财产品";
	}

	@Override
	protected final String getInfoTabTitle() {
		// The app type "htzq" gives 安和资讯; any other type gives 远山资讯.
		return "htzq".equals(AppContext.getInstance().getAppType())?"安和资讯":"远山资讯";
	}

	@Override
	protected final void loadTabContent() {
		// The container is cleared first so that the pager and the embedded info view never appear
		// together.
		financeContainer.removeAllViews();
		financeContainer.addView(viewPage);
	}

	@Override
	protected final void refreshTabs() {
		Intent intent = new Intent(this, InfoServiceMainActivity.class);
		intent.putExtra("isview", "true");
		// The id "A" names the embedded activity inside the manager, and the isview extra is the
		// string "true". The decor view of the activity's window fills the tab.
		activityView = localActivityManager == null ? null : localActivityManager.startActivity("A", intent).getDecorView();
		financeContainer.removeAllViews();
		financeContainer.addView(activityView);
	}

}
