/*
 * Hosts one TradeStockHoldPage in a tab pager with the tab strip hidden, titled "持仓".
 */
package com.wellebex.winner.trade.bus.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class TradeStockHoldActivity extends AbstractTradeActivity{
	TabViewPager pager;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		// The layout must be set before super.onWellebexCreate, which may look up views in it.
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(bundle);
		// With only one page, the tab strip is hidden and the pager shows the holdings page
		// directly.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		pager = (TabViewPager) findViewById(R.id.tab_pager);
		List<TabPage> list = new ArrayList<TabPage>();
		// The page gets no tab data listener.
		list.add(new TradeStockHoldPage(this, null));
		TabPageAdapter adapter = new TabPageAdapter(list);
		adapter.selectPage(0);
		pager.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "持仓";
	}
}
