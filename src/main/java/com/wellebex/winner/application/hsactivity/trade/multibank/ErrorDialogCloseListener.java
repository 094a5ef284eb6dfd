/*
 * Finishes the transfer activity when the dialog button is pressed, reaching it through the result
 * runnable and its handler; the empty-account warning in MasterSlaveResultRunnable uses it.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
	final MasterSlaveResultRunnable outer;

	ErrorDialogCloseListener(MasterSlaveResultRunnable runnable) {
		outer = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		outer.owner.activity.finish();
	}

}
