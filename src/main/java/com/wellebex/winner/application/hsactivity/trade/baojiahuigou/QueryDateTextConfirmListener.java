/*
 * Dismisses the dialog and submits operation "2" with the dateEdit text; the date is read at click
 * time, so edits made after the dialog opened are included.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class QueryDateTextConfirmListener implements DialogInterface.OnClickListener {
	final TDEntrustQueryActivity activity;

	QueryDateTextConfirmListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TDEntrustQueryActivity.submitOperation(this.activity, "2", this.activity.dateEdit.getText().toString());
	}
}
