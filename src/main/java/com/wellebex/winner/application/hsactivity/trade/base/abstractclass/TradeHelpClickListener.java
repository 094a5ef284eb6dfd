/*
 * A click listener that opens screen 1-21-10 from the given trade activity, whichever view was
 * tapped.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

final class TradeHelpClickListener implements View.OnClickListener {
	final AbstractTradeActivity activity;

	TradeHelpClickListener(AbstractTradeActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openActivityById(activity, "1-21-10");
	}
}
