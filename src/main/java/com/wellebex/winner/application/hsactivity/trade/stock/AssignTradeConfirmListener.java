/*
 * Confirm-button handler for an AssignTradeActivity dialog. It closes the dialog, shows the
 * activity's progress dialog, and sends the shareholder request, whose reply goes to the
 * activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class AssignTradeConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final AssignTradeActivity activity;

	AssignTradeConfirmListener(AssignTradeActivity assigntradeactivity) {
		activity = assigntradeactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.showProgressDialog();
		TradeRequests2.submitShareholderRequest(activity.handler);
		activity.okButton.setEnabled(true);
	}
}
