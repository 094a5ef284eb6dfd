/*
 * Product-store screen with two tabs that share financeContainer. loadTabContent puts back the
 * product pager, whose pages are titled 投资 and 多金融. refreshTabs instead embeds the window of
 * InfoServiceMainActivity, which is hosted by a LocalActivityManager. The manager is created and
 * receives dispatchCreate in onWellebexCreate, so the info tab depends on that having run first.
 */
package com.wellebex.winner.application.hsactivity.productstore;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractDoubleTitleActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.productstore.view.HTProductStoreViewPage;

import java.util.ArrayList;

/**
 * 功能：产品超市,主要显示各个理财产品以及资讯
 */
public class HTProductStoreActivity extends AbstractDoubleTitleActivity {

	private HTProductStoreViewPage viewPage;
	private LocalActivityManager localActivityManager;
	private View activityView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// The second argument puts the manager in single mode, so it hosts one embedded activity
		// at a time.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		viewPage = new HTProductStoreViewPage(this);
		ArrayList<String> finanTitleNames = new ArrayList<String>();
		finanTitleNames.add("投资");
		finanTitleNames.add("多金融");
		viewPage.setTitles(finanTitleNames);
		// The pager is shown when the screen is created, so the finance tab is the initial
		// content.
		financeContainer.addView(viewPage);
	}

	@Override
	protected final String getFinanceTabTitle() {
		return "理财产品";
	}

	@Override
	protected final String getInfoTabTitle() {
		return "安和资讯";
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
		// The flag is passed as the string "true", not as a boolean extra.
		intent.putExtra("isview", "true");
		// The id "HTA" names the embedded activity inside the manager; the decor view of its
		// window is what the info tab shows.
		activityView = localActivityManager == null ? null : localActivityManager.startActivity("HTA", intent).getDecorView();
		financeContainer.removeAllViews();
		financeContainer.addView(activityView);
	}
}
