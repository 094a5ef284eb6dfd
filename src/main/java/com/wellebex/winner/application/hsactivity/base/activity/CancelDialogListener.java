/*
 * Dialog button listener that cancels the dialog whichever button was pressed, so the dialog's
 * cancel path runs rather than a plain dismiss.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final AbstractActivity activity;
	
	CancelDialogListener(final AbstractActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
