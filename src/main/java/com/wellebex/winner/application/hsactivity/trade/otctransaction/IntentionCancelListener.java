/*
 * Cancel button of the intention-sell confirmation; it dismisses the dialog without requesting an
 * entrust number.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class IntentionCancelListener implements DialogInterface.OnClickListener {
	final IntentionClickListener owner;

	IntentionCancelListener(IntentionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
