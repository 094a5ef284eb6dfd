/*
 * Shows the server's error for a failed risk-level setting on the UI thread. The dialog cannot be
 * cancelled, so its OK button is the only exit; that button's RiskResetListener clears the cached
 * state and finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.trades.R;

final class RiskAlertDialogRunnable implements Runnable {
	final FundRiskHandler handler;
	final ProtocolMessage response;

	RiskAlertDialogRunnable(final FundRiskHandler handler, final ProtocolMessage response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(handler.checker.activity).setTitle(R.string.dialog_title_waring_defalut)
				.setMessage(response.getErrorInfo()).setCancelable(false).setPositiveButton(android.R.string.ok,
						new RiskResetListener(this)).show();
	}
	
}
