/*
 * Shows a single HKFractionSellPage inside a tab pager and hides the tab strip, since there is
 * only one page. Its keyboard is set up before the page is added, and onResume returns the pager
 * to that page.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.hugangtong.HKFractionSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class HKFractionSellActivity extends AbstractTradeActivity {
	private TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		this.findViewById(R.id.tab_view).setVisibility(View.GONE);
		
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List pageList = new ArrayList();

		HKFractionSellPage buySellPage = new HKFractionSellPage(this);

		buySellPage.initKeyBoard(this);

		pageList.add(buySellPage);
		
		final TabPageAdapter pageAdapter = new TabPageAdapter(pageList);
		tabPager.setAdapter(pageAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Jumps to the only page without animation each time the activity resumes.
		tabPager.setCurrentItem(0, false);
	}
}
