/*
 * A click handler for a trade list activity's buttons, chosen by view id. Stock opens a screen
 * that depends on the session type, more opens 1-21-32, and pop shows the popup below the title
 * widget.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

final class TradeListClickListener implements View.OnClickListener {
	final TradeAbstractListActivity activity;

	TradeListClickListener(TradeAbstractListActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.trade_stock_button) {
			ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
			// A missing session and other session types do nothing.
			if (session == null) {
				return;
			}
			// Stock trade opens 1-21-4, investor type three opens 1-21-9 and type four opens
			// 1-21-24. The checks run in this order, so the first match wins.
			if (session.isStockTrade()) {
				ActivityNavigator.openActivityById(activity, "1-21-4");
			} else if (session.isInvestorTypeThree()) {
				ActivityNavigator.openActivityById(activity, "1-21-9");
			}else if(session.isInvestorTypeFour()){
				ActivityNavigator.openActivityById(activity, "1-21-24");
			}
		} else if (id == R.id.trade_more_button) {
			ActivityNavigator.openActivityById(activity, "1-21-32");
		} else if (id == R.id.trade_pop_button) {
			// The popup is shown only when it exists and is not already showing.
			if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
				activity.popupWindow.showAsDropDown(activity.titleWidget);
			}
		}
	}
}
