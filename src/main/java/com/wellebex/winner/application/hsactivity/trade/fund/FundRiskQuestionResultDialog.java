/*
 * Shows the questionnaire result in an alert titled 风险测评结果 on the handler's activity. Its single
 * 确定 button has a listener that does nothing, so pressing it just closes the alert.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

final class FundRiskQuestionResultDialog implements Runnable{
	final FundRiskQuestionResponseHandler handler;
	final String message;
	
	FundRiskQuestionResultDialog(FundRiskQuestionResponseHandler responseHandler,String msg){
		this.handler = responseHandler;
		this.message = msg;
	}
	
	@Override
	public final void run(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this.handler.activity);
		builder.setTitle("风险测评结果").setMessage(this.message)
			.setPositiveButton("确定", new FundRiskQuestionResultDialogListener(this)).create().show();
	}
}
