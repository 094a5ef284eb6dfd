/*
 * Hosts a single fixed-price buy page inside a tab pager. onWellebexCreate sets the layout, lets
 * the base class initialise, hides the tab strip, and hands the page the StockPosition passed in
 * the intent under "stock_key". onResume returns the pager to its first page and makes the title
 * child text a back button through FixPriceBuyBackListener.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.geguqiquan.NeeqNewthridmarketFixPricePage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class NeeqNewthridmarketFixPriceBuyActivity extends
		AbstractTradeActivity {
	TabViewPager tabPager;
	NeeqNewthridmarketFixPricePage fixPricePage;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Layout is set before super.onWellebexCreate so the base class can find its views in it.
		setContentView(R.layout.underline_tab_layout);
		super.onWellebexCreate(savedInstanceState);
		// Only one page is added, so the tab strip is hidden and the pager shows that page alone.
		findViewById(R.id.tab_view).setVisibility(View.GONE);
		tabPager = (TabViewPager) findViewById(R.id.tab_pager);
		List<TabPage> views = new ArrayList<TabPage>();
		fixPricePage = new NeeqNewthridmarketFixPricePage(this);
		Bundle bundle = new Bundle();
		// The extra is copied unchanged into the page's arguments; with no extra the page receives
		// null under "stock_key".
		StockPosition stockPosition = (StockPosition) getIntent()
				.getSerializableExtra("stock_key");
		bundle.putSerializable("stock_key", stockPosition);
		fixPricePage.setArguments(bundle);
		// The keyboard is set up with this activity before the page joins the adapter.
		fixPricePage.initKeyBoard(this);
		views.add(fixPricePage);
		TabPageAdapter bookDetailTabPageAdapter = new TabPageAdapter(views);
		tabPager.setAdapter(bookDetailTabPageAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 0 is selected without animation on each resume.
		tabPager.setCurrentItem(0, false);
		if (titleChildText.getVisibility() == View.GONE) {
			titleChildText.setVisibility(View.VISIBLE);
			titleChildText.setOnClickListener(backClickListener);
		}

	}

	/**
	 * Created in a field initializer, so it exists before onResume attaches it to the title text.
	 */
	View.OnClickListener backClickListener = new FixPriceBuyBackListener(this);
}
