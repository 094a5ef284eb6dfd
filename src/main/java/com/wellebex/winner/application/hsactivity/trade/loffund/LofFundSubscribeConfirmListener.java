package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the subscribe dialog; submits with the first two arguments and re-enables the
 * submit button.
 */
final class LofFundSubscribeConfirmListener implements DialogInterface.OnClickListener {

	LofFundSubscribeConfirmListener(LofFundSubscribeActivity activity, String one, String two, String three) {
		this.activity = activity;
		this.firstArg = one;
		this.secondArg = two;
		this.thirdArg = three;
	}

	final LofFundSubscribeActivity activity;
	final String firstArg;
	final String secondArg;
	final String thirdArg;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.submitSubscribe(this.firstArg, this.secondArg);
		this.activity.purchaseButton.setEnabled(true);
	}

}
