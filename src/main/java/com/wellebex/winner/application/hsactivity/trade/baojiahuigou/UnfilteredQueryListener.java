/*
 * Dismisses the dialog and calls submitOperation with code "0" and a null date, the dateless
 * counterpart of FilteredQueryListener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class UnfilteredQueryListener implements DialogInterface.OnClickListener {
	final TDEntrustQueryActivity activity;

	UnfilteredQueryListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TDEntrustQueryActivity.submitOperation(this.activity, "0", null);
	}
}
