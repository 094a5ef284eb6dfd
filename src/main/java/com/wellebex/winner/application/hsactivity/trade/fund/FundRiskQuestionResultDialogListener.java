/*
 * Button listener for the result alert that takes no action; the alert closes through its own
 * button handling.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundRiskQuestionResultDialogListener implements DialogInterface.OnClickListener{
	final FundRiskQuestionResultDialog task;
	
	FundRiskQuestionResultDialogListener(FundRiskQuestionResultDialog fundRiskQuestionResultDialog){
		this.task = fundRiskQuestionResultDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface,int i){
		
	}
}
