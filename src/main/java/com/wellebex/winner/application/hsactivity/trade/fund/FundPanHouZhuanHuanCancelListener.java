/*
 * Dialog button listener that starts the transfer on the activity when pressed, whichever button
 * raised the click.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundPanHouZhuanHuanCancelListener implements DialogInterface.OnClickListener{
	final FundPanHouZhuanHuanActivity activity;
	
	FundPanHouZhuanHuanCancelListener(FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FundPanHouZhuanHuanActivity.startTransfer(activity);
	}
}
