/*
 * Shows held OTC shares as a ViewPager with a single page. onWellebexCreate builds a NetWorthPage,
 * stores it in pageViews and gives the activity to a HoldPageAdapter.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.NetWorthPage;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有份额
 */
public class OtcTransactionHoldPageActivity extends AbstractTradeActivity
{

	private ViewPager viewPager;
	List<View> pageViews;
	private int pageIndex = 0;
	private NetWorthPage netWorthPage;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_trans_quote_main_activity);

		viewPager = (ViewPager) findViewById(R.id.hs_view_page);

		pageViews = new ArrayList<View>();

		netWorthPage = new NetWorthPage(this);

		pageViews.add(netWorthPage);

		viewPager.setAdapter(new HoldPageAdapter(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This runs on every resume, not only after creation, so the page is activated again each
		// time the screen returns to the foreground.
		netWorthPage.activate();
	}

}
