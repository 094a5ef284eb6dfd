/*
 * Android Handler for the LOF screen. It wraps each incoming Message in an OTLofResponseRunnable
 * and runs it on the activity's UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class OTLofHandler extends Handler {
	final OTLofFundPurchaseRedeemActivity activity;

	OTLofHandler(OTLofFundPurchaseRedeemActivity otlofactivity) {
		activity = otlofactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		activity.runOnUiThread(new OTLofResponseRunnable(this, message));
	}
}
