/*
 * A confirm dialog button listener that submits the option activity's action for the button id
 * captured at construction; the dialog's which argument plays no part.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;

final class OptionConfirmClickListener implements DialogInterface.OnClickListener {
	final AbstractTradeOptionActivity activity;
	final int buttonId;
	final int extra;

	OptionConfirmClickListener(AbstractTradeOptionActivity page, int id) {
		this.activity = page;
		this.buttonId = id;
		this.extra = 0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.submit(buttonId);
	}
}
