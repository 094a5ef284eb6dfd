/*
 * Hosts the buy-to-return-securities margin page as the only page of a tab pager. The tab strip is
 * hidden but still linked to the pager. The page's keyboard is set up before the page is added,
 * and each resume returns to page 0.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.margin.MarginMQHQPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 买券还券
 */
public class MarginMQHQActivity extends AbstractTradeActivity {

	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		TabView pagerTabView = (TabView) findViewById(R.id.tab_view);
		// Hidden because there is only one page, though it is still passed to the pager below.
		pagerTabView.setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		// Links the hidden tab view to the pager, so the pager keeps a reference to it even though
		// it is never shown.
		tabPager.setTabView(pagerTabView);

		List<TabPage> allPages = new ArrayList<TabPage>();
		TabPage firstPage = new MarginMQHQPage(this);
		firstPage.initKeyBoard(this);
		allPages.add(firstPage);

		TabPageAdapter pageAdapter = new TabPageAdapter(allPages);
		tabPager.setAdapter(pageAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets to the only page without animation on every resume.
		tabPager.setCurrentItem(0,false);
	}

}
