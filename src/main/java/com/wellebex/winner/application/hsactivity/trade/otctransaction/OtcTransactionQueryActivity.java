/*
 * Builds a tabbed OTC query screen. The tab provider chosen by this activity's id supplies the
 * pages and titles, a TabPageAdapter feeds the pages to the TabViewPager, and the pager is linked
 * to the TabView. Pages report back through onTabData with a tab key, which moves the pager and
 * the tab strip to the matching index.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.List;

public class OtcTransactionQueryActivity extends AbstractTradeActivity implements TabDataListener {

	TabView tabView;
	private TabViewPager tabViewPager;
	private TradeTabProvider tabConfig;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.query_otc_activity);

		tabConfig = TradePageFactory.createTradeBusiness(getActivityId());

		tabView = (TabView) findViewById(R.id.tab_view);
		tabViewPager = (TabViewPager) findViewById(R.id.tab_pager);

		// With no provider for this id, the pager gets no adapter, but it is still linked to the
		// tab view and set to index 0.
		if (tabConfig != null)
		{

			// The activity is passed twice. Because it implements TabDataListener, pages can reach
			// onTabData.
			List<TabPage> pages = tabConfig.createTabPages(this, this);
			List<String> names = tabConfig.getTabNames();
			tabView.setTitles(names);

			TabPageAdapter adapter = new TabPageAdapter(pages);
			tabViewPager.setAdapter(adapter);
		}

		tabViewPager.setTabView(tabView);
		tabViewPager.setCurrentItem(0);
		tabView.selectTab(0);
	}

	@Override
	public final void onTabData(String tabKey, Bundle data) {
		if (tabConfig != null)
		{
			int itemIndex = tabConfig.getTabIndex(tabKey);
			// A result of -1 is skipped, so only keys that map to an index move the view. The
			// pager and the strip are always changed together so they stay in step.
			if (itemIndex != -1)
			{
				tabViewPager.setCurrentItem(itemIndex);
				tabView.selectTab(itemIndex);
			}
		}
	}
}
