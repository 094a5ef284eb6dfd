/*
 * A dialog button listener that removes the current account and then opens a screen chosen by the
 * session that remains: 1-21-4 for stock trade, 1-21-9 for investor type three, 2-6 for type two,
 * and 1-21-1 for any other type or no session.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

final class TradeExitDialogListener implements DialogInterface.OnClickListener {
	final AbstractTradeActivity activity;

	TradeExitDialogListener(AbstractTradeActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final AbstractTradeActivity act = activity;
		AppContext.getInstance().getQuoteStore().removeCurrentAccount();
		// The session is read after removeCurrentAccount, so the choice depends on what remains
		// after the removal.
		ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (session != null) {
			if (session.isStockTrade()) {
				ActivityNavigator.openActivityById(act, "1-21-4");

			} else if (session.isInvestorTypeThree()) {
				ActivityNavigator.openActivityById(act, "1-21-9");
			} else if (session.isInvestorTypeTwo()) {
				ActivityNavigator.openActivityById(act, "2-6");
			} else {
				ActivityNavigator.openActivityById(act, "1-21-1");
			}
		} else {
			ActivityNavigator.openActivityById(act, "1-21-1");
		}
	}
}
