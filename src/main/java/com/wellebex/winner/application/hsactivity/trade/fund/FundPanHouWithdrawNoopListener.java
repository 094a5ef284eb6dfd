/*
 * Dialog button listener that does nothing on click. The alert closes through its own button
 * handling, and the activity state stays unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundPanHouWithdrawNoopListener implements DialogInterface.OnClickListener{
	final FundPanHouWithdrawActivity activity;
	
	FundPanHouWithdrawNoopListener(FundPanHouWithdrawActivity fundPanHouWithdrawActivity) {
		activity = fundPanHouWithdrawActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
