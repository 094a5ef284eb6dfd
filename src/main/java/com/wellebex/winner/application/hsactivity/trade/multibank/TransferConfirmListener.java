package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

/**
 * Runs when the user confirms a transfer. It reads both fund accounts from the one shared cursor
 * and sends the request.
 */
final class TransferConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final String amount;
	final MultiBankMasterSlaveActivity activity;

	TransferConfirmListener(MultiBankMasterSlaveActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.showProgressDialog();
		// The target row is read first and the cursor is left on the source row. The order matters
		// because both reads share one cursor.
		activity.outAccountInfo.setIndex(activity.inIndex);
		String inAccount = activity.outAccountInfo.getFundAccount();
		activity.outAccountInfo.setIndex(activity.outIndex);
		TradeRequests2.signFundChargeType(activity.outAccountInfo.getFundAccount(), inAccount,
				amount, activity.outAccountNo, activity.handler);
	}

}
