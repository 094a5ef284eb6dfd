/*
 * Shows one MarginXQHQPage in a tab pager whose tab strip is hidden. The page's keyboard is set up
 * before the page goes into the adapter. Unlike the RZMR screen, no intent data is passed to the
 * page. onResume returns the pager to its first page.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.margin.MarginXQHQPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarginXQHQActivity extends AbstractTradeActivity {

	TabViewPager viewPager;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(icicle);
		// Hidden because the adapter holds a single page.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		viewPager = (TabViewPager)findViewById(R.id.tab_pager);
		List<TabPage> pages = new ArrayList<TabPage>();
		TabPage po = new MarginXQHQPage(this);
		po.initKeyBoard(this);
		pages.add(po);
		TabPageAdapter adapter = new TabPageAdapter(pages);
		viewPager.setAdapter(adapter);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With one page, this re-selects page 0 without animation.
		viewPager.setCurrentItem(0, false);
	}
}
