/*
 * On a dialog click, removes the row at the activity's index from the cached response and redraws
 * the list from it. The index must therefore have been set by the row click beforehand.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundPanHouWithdrawResetListener implements DialogInterface.OnClickListener{
	final FundPanHouWithdrawActivity task;
	
	FundPanHouWithdrawResetListener(FundPanHouWithdrawActivity activity) {
		this.task = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.response.deleteRow(task.index);
		task.showQueryResult(task.response);
	}
	
}
