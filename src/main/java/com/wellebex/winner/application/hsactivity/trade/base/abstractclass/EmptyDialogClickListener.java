package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;

/**
 * No-op listener for dialog buttons that only close the dialog.
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final TradeAbstractActivity activity;

	EmptyDialogClickListener(TradeAbstractActivity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
