/*
 * Confirm handler that dismisses the dialog and calls submitOperation with code "0" and the date
 * currently in dateEdit.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class FilteredQueryListener implements DialogInterface.OnClickListener {
	final TDEntrustQueryActivity activity;

	FilteredQueryListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TDEntrustQueryActivity.submitOperation(this.activity, "0", this.activity.dateEdit.getText().toString());
	}
}
