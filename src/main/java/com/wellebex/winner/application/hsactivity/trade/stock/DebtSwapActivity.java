/*
 * Shows a single DebtSwapPage inside a tab pager whose tab strip is hidden. The page gets the
 * activity's keyboard set up before it is wrapped in the adapter. onResume returns the pager to
 * page 0 without animation each time the screen comes back, which with one page simply keeps it on
 * that page.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.stock.DebtSwapPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class DebtSwapActivity extends AbstractTradeActivity
{

	TabViewPager tabPager;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		
		// Layout before super.onWellebexCreate so the base class finds its views.
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);

		TabView tabView = (TabView) findViewById(R.id.tab_view);
        // The tab strip is hidden because only one page is shown.
        tabView.setVisibility(View.GONE);
        tabPager = (TabViewPager) findViewById(R.id.tab_pager);
        tabPager.setTabView(tabView);
        List<TabPage> pages = new ArrayList<TabPage>();
        
        TabPage page1 = new DebtSwapPage(this);
        
        page1.initKeyBoard(this);

        pages.add(page1);
		TabPageAdapter adapter = new TabPageAdapter(pages);
        tabPager.setAdapter(adapter);
        
	}
	@Override
	protected void onResume() {
		super.onResume();
		tabPager.setCurrentItem(0, false);
		
	}
	

}
