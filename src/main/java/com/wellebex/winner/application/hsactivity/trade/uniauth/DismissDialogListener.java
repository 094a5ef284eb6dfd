/*
 * Button callback for the help dialog built by ReservedInfoClickListener; pressing the button just
 * dismisses that dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final ReservedInfoClickListener listener;

	DismissDialogListener(ReservedInfoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
