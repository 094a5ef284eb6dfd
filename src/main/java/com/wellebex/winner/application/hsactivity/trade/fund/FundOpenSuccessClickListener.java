/*
 * When the success dialog's button is pressed, closes the activity behind it, reaching that
 * activity through the dialog task's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundOpenSuccessClickListener implements DialogInterface.OnClickListener{
	final FundOpenSuccessDialog task;
	
	FundOpenSuccessClickListener(FundOpenSuccessDialog task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.holder.activity.finish();
	}
}
