/*
 * Routes clicks on the trade screen's buttons by view id. Back, search and settings call the
 * matching activity handlers, and refresh calls the activity's refresh. The trade, query and
 * cancel-order buttons open screens through ActivityNavigator by their id strings. An id that
 * matches none of these does nothing.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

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
		} else if (id == R.id.trade_btn) {
			ActivityNavigator.openActivityById(activity, "1-21-4");
		} else if (id == R.id.refresh) {
			activity.refresh();
		} else if (id == R.id.query) {
			ActivityNavigator.openActivityById(activity, "1-21-4-5-2");
		} else if (id == R.id.cancel_order_button) {
			ActivityNavigator.openActivityById(activity, "1-21-4-5");
		}
	}

}
