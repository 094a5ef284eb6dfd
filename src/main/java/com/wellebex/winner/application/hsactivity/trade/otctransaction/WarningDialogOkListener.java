/*
 * Forwards the warning dialog's OK tap to the supplied listener as a positive click on the current
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;
import android.view.View;

final class WarningDialogOkListener implements View.OnClickListener {
	final OtcContractManager owner;
	final DialogInterface.OnClickListener listener;

	WarningDialogOkListener(OtcContractManager owner, DialogInterface.OnClickListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens when no dialog is current, when it is no longer showing, or when no
		// listener was given; dismissing is left to the listener.
		if (OtcContractManager.currentDialog != null) {
			if (OtcContractManager.currentDialog.isShowing()
					&& listener != null) {
				listener.onClick(OtcContractManager.currentDialog,
						DialogInterface.BUTTON_POSITIVE);
			}
		}
	}
}
