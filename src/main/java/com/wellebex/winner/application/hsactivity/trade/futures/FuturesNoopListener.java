/*
 * Dialog button listener whose click does nothing, so the button has no effect beyond the dialog's
 * own handling.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

final class FuturesNoopListener implements DialogInterface.OnClickListener {

	FuturesNoopListener(FuturesTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

	final FuturesTradeActivity activity;
}
