/*
 * Runs the trade callback's onProceed and then dismisses the dialog. If onProceed throws, the
 * dismiss call after it is not reached.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.trade.base.ProceedListener;

final class TradeConfirmClickListener implements View.OnClickListener {

	final ProceedListener tradeCallback;

	final AlertDialog dialog;

	TradeConfirmClickListener(final ProceedListener tradeCallback,
			final AlertDialog dialog) {
		this.tradeCallback = tradeCallback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		tradeCallback.onProceed();
		dialog.dismiss();
	}
}
