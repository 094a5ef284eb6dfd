/*
 * Re-renders the risk questionnaire on the activity reached through the response handler. The
 * handler posts it to the UI thread after it parses the questions.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundRiskQuestionRefreshTask implements Runnable{
	final FundRiskQuestionResponseHandler handler;
	
	FundRiskQuestionRefreshTask(FundRiskQuestionResponseHandler responseHandler){
		this.handler = responseHandler;
	}
	
	@Override
	public final void run(){
		this.handler.activity.renderQuestions();
	}
}
