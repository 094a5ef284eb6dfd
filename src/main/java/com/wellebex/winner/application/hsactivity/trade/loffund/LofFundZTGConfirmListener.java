package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the ZTG dialog; submits the transfer with the first two arguments and
 * re-enables the submit button.
 */
final class LofFundZTGConfirmListener implements DialogInterface.OnClickListener {

	LofFundZTGConfirmListener(LofFundZTGActivity activity,String one, String two,String three) {
			this.activity = activity;
			this.firstArg = one;
			this.secondArg = two;
			this.thirdArg = three;
		}
		
	final LofFundZTGActivity activity;
	final String firstArg;
	final String secondArg;
	final String thirdArg;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.submitTransfer(this.firstArg,this.secondArg);
		this.activity.purchaseButton.setEnabled(true);
	}

}
