/*
 * Hosts the margin securities short-sell page as the only page of a tab pager, with the tab strip
 * hidden. When the launching intent carries a "stock_key" position, it is passed to the page as an
 * argument so the page can start from that position. Each resume returns to page 0.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.margin.MarginRQMCPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 融券卖出
 */
public class MarginRQMCActivity extends AbstractTradeActivity {

	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List<TabPage> allPages = new ArrayList<TabPage>();
		TabPage firstPage = new MarginRQMCPage(this);
		// The extra is optional; without it the page gets no arguments and starts empty.
		StockPosition stock_key = (StockPosition)getIntent().getSerializableExtra("stock_key");
		if(stock_key!=null){
			// The position is copied into a fresh Bundle under the same "stock_key" key, which is
			// the key the page looks for.
			Bundle bundle = new Bundle();    
			bundle.putSerializable("stock_key",stock_key);
			firstPage.setArguments(bundle);
		}
		// The keyboard is set up after the arguments are attached and before the page goes to the
		// adapter.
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
