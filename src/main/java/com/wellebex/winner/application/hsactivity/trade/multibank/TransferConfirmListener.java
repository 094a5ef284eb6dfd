/*
 * Submits a confirmed transfer: shows progress, reads both fund accounts from the shared account
 * packet and sends them with the amount and outMoneyType, replying to activity.handler.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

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
		// The target row is read first so the cursor ends on the source row, whose fund account is
		// passed first.
		activity.accountPacket.setIndex(activity.inAccountIndex);
		String inAccount = activity.accountPacket.getFundAccount();
		activity.accountPacket.setIndex(activity.outAccountIndex);
		TradeRequests2.submitCollectTransfer(activity.accountPacket.getFundAccount(), inAccount,
				amount, activity.outMoneyType, activity.handler);
	}

}
