/*
 * Dialog listener for SHWithdrawActivity that ignores every button, so pressing one only lets the
 * AlertDialog close.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class WithdrawCancelListener implements DialogInterface.OnClickListener {
	final SHWithdrawActivity activity;
	
	WithdrawCancelListener(SHWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
