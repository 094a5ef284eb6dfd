package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

/**
 * Opens the help activity.
 */
final class TradeHelpClickListener implements View.OnClickListener {
	final TradeAbstractActivity activity;

	TradeHelpClickListener(TradeAbstractActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openActivityById(activity, "1-21-10");
	}
}
