/*
 * Dismisses the dialog and calls submitOperation with code "2" and a null date, unlike
 * QueryDateInputConfirmListener, which passes the text of dateEdit.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class QueryAllConfirmListener implements DialogInterface.OnClickListener {
	final TDEntrustQueryActivity activity;

	QueryAllConfirmListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TDEntrustQueryActivity.submitOperation(this.activity, "2", null);
	}
}
