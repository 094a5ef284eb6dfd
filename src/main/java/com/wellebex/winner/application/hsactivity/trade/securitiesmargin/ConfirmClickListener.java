/*
 * Handles a button on the repayment confirmation dialog: it closes the dialog, then starts the
 * repayment submission, whichever button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitRepayment();
	}

	final XianJinHaiKuanActivity activity;

}
