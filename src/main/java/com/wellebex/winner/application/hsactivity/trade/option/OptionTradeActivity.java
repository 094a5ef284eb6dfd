package com.wellebex.winner.application.hsactivity.trade.option;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;

public class OptionTradeActivity extends TradeMainActivity {

	/**
	 * Runs the parent check first, then hides the set and message buttons and shows search;
	 * the order lets these settings override the parent's.
	 */
	@Override
	public final boolean showSearch() {
		super.showSearch();
		setButton.setVisibility(View.GONE);
		messageButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "股票期权";
	}

}
