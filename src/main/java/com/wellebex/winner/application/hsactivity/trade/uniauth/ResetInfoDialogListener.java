/*
 * Confirmation-button callback after a successful submit: shows the newly saved message as the
 * current one and clears the edit field.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.content.DialogInterface;

final class ResetInfoDialogListener implements DialogInterface.OnClickListener {
	final ReservedInfoHandler handler;

	ResetInfoDialogListener(ReservedInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.currentMessageView.setText(handler.activity.reservedInfo);
		handler.activity.modifyMessageEdit.setText("");
	}
}
