/*
 * Shows the collateral cancel-order page as the only page of a tab pager. The tab strip is hidden
 * because there is nothing to switch between. All of the list and cancel logic lives in
 * DanBWCheDanPage.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class DanBWCheDanActivity extends AbstractTradeActivity {

	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		// With one page the tab bar would only take up space, so it is hidden while the pager
		// itself stays visible.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List<TabPage> allPages = new ArrayList<TabPage>();
		TabPage firstPage = new DanBWCheDanPage(this);
		allPages.add(firstPage);
		TabPageAdapter pageAdapter = new TabPageAdapter(allPages);
		// Page 0 is marked selected on the adapter before it is attached, so the single page
		// starts out active.
		pageAdapter.selectPage(0);
		tabPager.setAdapter(pageAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
