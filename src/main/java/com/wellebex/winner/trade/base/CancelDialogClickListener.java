/*
 * Handler for the 取消 button of the unsigned-notice prompt. It does nothing itself; AlertDialog
 * dismisses the prompt and the page stays open and unsigned.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final AppropriatenessMatchActivity activity;

	CancelDialogClickListener(final AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
	}
}
