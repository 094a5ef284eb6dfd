/*
 * Dialog button handler for the intention screen that only dismisses the dialog it was attached
 * to.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class IntentionDismissListener implements DialogInterface.OnClickListener {
	final TranOTCIntentionActivity owner;

	IntentionDismissListener(TranOTCIntentionActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
