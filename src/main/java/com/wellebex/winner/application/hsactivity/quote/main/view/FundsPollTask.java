/*
 * TimerTask whose every run asks the fund view to send its requests; FundsDataReadyTask extends
 * it.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 基金轮询
 * */
class FundsPollTask extends TimerTask {
	final FundsMainView mainView;
	FundsPollTask(FundsMainView fundsMainView) {
		mainView = fundsMainView;
	}

	@Override
	public void run() {
		mainView.sendRequests();
	}
}
