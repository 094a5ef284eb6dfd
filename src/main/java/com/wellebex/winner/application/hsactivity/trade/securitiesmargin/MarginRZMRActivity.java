/*
 * Shows one MarginRZMRPage in a tab pager whose tab strip is hidden, so the screen looks like a
 * single page. A StockPosition passed under "stock_key" in the launching intent, if present, is
 * copied into a new Bundle and set as the page's arguments before the page's keyboard is set up
 * and the page is handed to the adapter. onResume puts the pager back on its first page.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.margin.MarginRZMRPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarginRZMRActivity extends AbstractTradeActivity {

	TabViewPager viewPager;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// The layout is set before the base create call, and the views below are looked up after
		// it returns.
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(icicle);
		// The tab strip is hidden because the adapter only ever gets one page.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager)findViewById(R.id.tab_pager);
		List<TabPage> pages = new ArrayList<TabPage>();
		TabPage po = new MarginRZMRPage(this);
		StockPosition data = (StockPosition) getIntent().getSerializableExtra("stock_key");
		// Without the extra the page gets no arguments at all, not an empty Bundle.
		if(data != null){
			Bundle bo = new Bundle();
			bo.putSerializable("stock_key", data);
			po.setArguments(bo);
		}
		po.initKeyBoard(this);
		pages.add(po);
		TabPageAdapter adapter = new TabPageAdapter(pages);
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing false selects page 0 without a smooth scroll; with one page this just re-selects
		// the only page.
		viewPager.setCurrentItem(0, false);
	}
}
