/*
 * Dialog button handler that dismisses the confirmation, shows a progress dialog and sends the
 * entrust packet built before the dialog opened.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

import com.wellebex.sdk.comm.model.packet.trade.repurchase.RepurchaseEntrustPacket;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Sends the prepared repurchase entrust once the user confirms.
 */
final class ConfirmSubmitListener implements DialogInterface.OnClickListener {
	final XinKaiHuiGouActivity activity;
	final RepurchaseEntrustPacket request;

	ConfirmSubmitListener(XinKaiHuiGouActivity activity, RepurchaseEntrustPacket request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		// The reply is delivered to the activity's entrustCallback rather than to this listener,
		// so any result handling lives there.
		TradeRequests2.sendCommandNoForce(this.request, this.activity.entrustCallback);
	}
}
