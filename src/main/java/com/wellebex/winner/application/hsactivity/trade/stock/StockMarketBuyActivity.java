/*
 * Hosts a single market-buy page inside the shared tab layout, with the tab strip hidden. Creation
 * builds the page, sets up its keyboard against this activity and wraps it in a one-page adapter.
 * Each resume moves the pager back to that page without animation.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.stock.TradeStockMarketBuyPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class StockMarketBuyActivity extends AbstractTradeActivity {
	
	TabViewPager pager ;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		// The tab strip is hidden because only one page is added.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		pager = (TabViewPager)findViewById(R.id.tab_pager);
		List<TabPage> pages = new ArrayList<>();
		TabPage buyPage = new TradeStockMarketBuyPage(this);
		// The keyboard is set up before the page goes into the adapter.
		buyPage.initKeyBoard(this);
		pages.add(buyPage);
		TabPageAdapter adapter = new TabPageAdapter(pages);
		pager.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		pager.setCurrentItem(0, false);
	}

}
