/*
 * Shows a short toast on the handler's activity confirming that the risk level was set. The
 * response handler posts it to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.Toast;

final class FundRiskQuestionSuccessToast implements Runnable{
	final FundRiskQuestionResponseHandler handler;
	
	FundRiskQuestionSuccessToast(FundRiskQuestionResponseHandler responseHandler){
		this.handler = responseHandler;
	}
	
	@Override
	public final void run(){
		Toast.makeText(handler.activity, "风险等级设置成功！", Toast.LENGTH_SHORT).show();
        
	}
}
