/*
 * Hosts the buy-to-repay-cash margin page as the only page of a tab pager, with the tab strip
 * hidden. The page's keyboard is set up before the page is added to the adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.margin.MarginMQHKPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarginMQHKActivity extends AbstractTradeActivity {

	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List<TabPage> allPages = new ArrayList<TabPage>();
		TabPage firstPage = new MarginMQHKPage(this);
		// Sets up the page's soft keyboard against this activity before the adapter takes the
		// page.
		firstPage.initKeyBoard(this);
		allPages.add(firstPage);

		TabPageAdapter pageAdapter = new TabPageAdapter(allPages);
		tabPager.setAdapter(pageAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume jumps back to the only page without animation, so the pager always shows it.
		tabPager.setCurrentItem(0,false);
	}

}
