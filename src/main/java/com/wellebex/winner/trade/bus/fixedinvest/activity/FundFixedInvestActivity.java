/*
 * Shows two tabbed pages, invested funds and investable funds, in a ViewPager kept in step with a
 * ScrollMenuBar. Tapping a tab moves the pager through TabSelectListener. Swiping selects the tab
 * and reloads the shown page through FundFixedInvestPageListener. The labels, pages and adapter
 * are set up in onResume, which relies on the menu bar and pager found in onWellebexCreate.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.trade.bus.fixedinvest.views.FundFixedInvestPage;
import com.wellebex.winner.trade.bus.fixedinvest.views.FundFixedUnInvestPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class FundFixedInvestActivity extends AbstractTradeActivity {

	/**
	 * Sent as the TAG extra when the settings button is tapped.
	 */
	String tag = "FundFixedInvestActivity";
	ScrollMenuBar menuBar;
	ViewPager viewPager;
	FundFixedInvestPage fixedInvestPage;
	FundFixedUnInvestPage unInvestPage;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stock_tab_activity);

		menuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
		menuBar.setTextColorRes(R.color.red);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		viewPager.setOnPageChangeListener(new FundFixedInvestPageListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so both pages and the adapter are built afresh each time the
		// screen returns.
		ArrayList<View> viewList = new ArrayList<View>();

		ArrayList<String> data = new ArrayList<String>();
		data.add("已定投产品");
		data.add("可投产品");

		menuBar.setItems(data);
		menuBar.setListener(new TabSelectListener(this));

		fixedInvestPage = new FundFixedInvestPage(this);
		viewList.add(fixedInvestPage);

		unInvestPage = new FundFixedUnInvestPage(this);
		viewList.add(unInvestPage);

		TabPagerAdapter adapter = new TabPagerAdapter();
		adapter.setViews(viewList);
		viewPager.setAdapter(adapter);
		
		// setButton is inherited; when present it is shown and opens the screen at route
		// 1-21-54-3.
		if(setButton != null){
			setButton.setVisibility(View.VISIBLE);
			setButton.setOnClickListener(new FundFixedInvestSettingClickListener(this));
		}
	}
}
