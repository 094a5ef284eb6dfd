/*
 * A dialog button listener whose click does nothing; it keeps the trade activity it was built
 * with, but onClick never reads it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final AbstractTradeActivity activity;

	EmptyDialogClickListener(AbstractTradeActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
