/*
 * Dialog click handler for the submit confirmation. Whichever button it is attached to submits the
 * entrust with the first two action parts captured when the dialog was built.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final SubmitClickListener submitListener;
	final String[] args;

	ConfirmClickListener(SubmitClickListener submitClickListener, String[] strs) {
		super();
		this.submitListener = submitClickListener;
		this.args = strs;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		submitListener.entrust.submit(args[0], args[1]);
	}
}
