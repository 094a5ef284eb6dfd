/*
 * Dialog button callback that finishes the transfer activity owned by the given
 * MasterSlaveHandler, so pressing the button leaves the screen.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final MasterSlaveHandler outer;

	ExitDialogClickListener(MasterSlaveHandler handler) {
		outer = handler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		outer.activity.finish();
	}

}
