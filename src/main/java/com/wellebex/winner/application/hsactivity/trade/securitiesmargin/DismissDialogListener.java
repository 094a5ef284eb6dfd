/*
 * Dialog button handler for the cash repayment screen that only dismisses the dialog, whichever
 * button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final XianJinHaiKuanActivity activity;

}
