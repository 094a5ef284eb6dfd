/*
 * Dialog button handler that removes the current account from the shared quote store and then
 * finishes the futures trade activity it was built with.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class FuturesLogoutListener implements DialogInterface.OnClickListener {
	FuturesLogoutListener(FuturesTradeActivity activity) {
		this.futuresTradeActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppContext.getInstance().getQuoteStore().removeCurrentAccount();
		futuresTradeActivity.finish();
	}

	final FuturesTradeActivity futuresTradeActivity;
}
