/*
 * Handles a submitted fund code on the split screen. The available amount is first reset to "--".
 * A code that is six characters long after trimming then starts a type-4 history query with a
 * progress dialog; any other length clears the name and amount fields.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class FundSplitCodeListener implements TextSubmitListener {
	final FundSplitActivity activity;

	FundSplitCodeListener(FundSplitActivity fundsplitactivity) {
		activity = fundsplitactivity;
	}

	@Override
	public final void onTextSubmit(CharSequence charsequence) {
		activity.availableAmountEdit.setText("--");
		String s = charsequence.toString();
		if ((s != null) && (s.trim().length() == 6)) {
			activity.showProgressDialog();
			TradeRequests2.queryHistoryByType(activity.handler, 4, s);
		} else {
			activity.fundNameEdit.setText("");
			activity.amountEdit.setText("");
		}
	}
}
