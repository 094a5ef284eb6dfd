/*
 * Hosts the bank order withdraw page as the only page of a tab pager. The tab layout is inflated
 * before the base setup runs. The tab strip is hidden because there is a single page. That page is
 * then selected and the adapter attached.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class BankPRWithdrawActivity extends AbstractTradeActivity {
	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		// With one page the tab headers are hidden; only the pager content is shown.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List items = new ArrayList<>();
		items.add(new BankPRWithdrawPage(this));

		TabPageAdapter adapter = new TabPageAdapter(items);
		// Page 0 is selected before the adapter is attached to the pager.
		adapter.selectPage(0);
		tabPager.setAdapter(adapter);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
