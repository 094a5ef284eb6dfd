/*
 * Sets the static FundWithdrawActivity.needsRefresh before finishing the item activity, so the
 * withdraw list queries again on its next onResume.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class WithdrawSuccessOkListener implements DialogInterface.OnClickListener {

	final WithdrawSuccessDialogTask parentTask;

	WithdrawSuccessOkListener(WithdrawSuccessDialogTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FundWithdrawActivity.needsRefresh = true;
		parentTask.handler.itemActivity.finish();
	}

}
