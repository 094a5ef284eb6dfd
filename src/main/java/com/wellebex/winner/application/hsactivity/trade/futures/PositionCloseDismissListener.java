/*
 * Sets the static refresh flags on FuturesChaCheWeiTuo and FuturesWeiTuoActivity, then finishes
 * the held FuturesChiCangActivity, whatever button was clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

final class PositionCloseDismissListener implements DialogInterface.OnClickListener {
	final FuturesChiCangActivity activity;

	PositionCloseDismissListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		FuturesChaCheWeiTuo.refreshPending = true;
		FuturesWeiTuoActivity.needRefresh = true;
		activity.finish();
	}
}
