package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;

/**
 * Negative-button handler for the withdraw confirmation dialog; its onClick takes no action, and
 * the activity it keeps is never read.
 */
final class WithdrawCancelListener implements DialogInterface.OnClickListener{
	
	final LoanWithdrawActivity activity;
	
	WithdrawCancelListener(LoanWithdrawActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface aDialogInterface,int anInt){
	}
}
