package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

/**
 * Dialog click handler that closes the prompt and then sends the reservation cancel with
 * operation "1".
 */
final class CancelPromptClickListener implements DialogInterface.OnClickListener {
	final TiQianGouHuiYuYueCheXiaoChaXunActivity activity;

	CancelPromptClickListener(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it is gone before the activity call runs.
		dialog.dismiss();
		TiQianGouHuiYuYueCheXiaoChaXunActivity.submitCancelReservation(this.activity, "1");
	}
}
