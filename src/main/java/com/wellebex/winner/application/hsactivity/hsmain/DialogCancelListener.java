/*
 * Click listener for the loading dialog's close button; it cancels the dialog that was clicked.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final HsMainActivity activity;

	DialogCancelListener(HsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
