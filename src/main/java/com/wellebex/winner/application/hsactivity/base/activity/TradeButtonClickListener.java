package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.winner.trades.R;

/**
 * Routes the title bar buttons by view id. Other ids are ignored.
 */
final class TradeButtonClickListener implements OnClickListener {
	final AbstractTradeActivity activity;
	
	TradeButtonClickListener(AbstractTradeActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.left_back_button) {
			activity.handleLeftHomeButton();
		} else if (id == R.id.search_button) {
			activity.handleRightHomeButton();
		} else if (id == R.id.set_button) {
			activity.handlesetButton();
		}
	}

}
