/*
 * Sell counterpart of the fixed-price screen: it hosts one NewthridmarketFixPriceSellPage in a
 * TabViewPager, hands it the intent's "stock_key" StockPosition and keyboard, and keeps the pager
 * on that page.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.geguqiquan.NewthridmarketFixPriceSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewthridmarketFixPriceSellActivity extends AbstractTradeActivity {

	TabViewPager tabPager;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set before super.onWellebexCreate, and the tab strip is then hidden since
		// only one page exists.
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);

		List pages = new ArrayList<>();

		NewthridmarketFixPriceSellPage fixPriceBuyPage = new NewthridmarketFixPriceSellPage(this);
		Bundle bundle = new Bundle();
		bundle.putSerializable("stock_key", (StockPosition) getIntent()
				.getSerializableExtra("stock_key"));
		fixPriceBuyPage.setArguments(bundle);
		fixPriceBuyPage.initKeyBoard(this);
		pages.add(fixPriceBuyPage);

		TabPageAdapter adapter = new TabPageAdapter(pages);
		tabPager.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume returns the pager to its only page without smooth scrolling.
		tabPager.setCurrentItem(0, false);
	}
	
}
