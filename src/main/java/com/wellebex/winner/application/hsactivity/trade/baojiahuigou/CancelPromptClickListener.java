package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

/**
 * Dialog click handler that closes the prompt and then passes "1" to the activity's access$3900
 * call.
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
		TiQianGouHuiYuYueCheXiaoChaXunActivity.access$3900(this.activity, "1");
	}
}
