/*
 * TimerTask whose every run calls sendRequests on the view; HkShDataReadyTask extends it and
 * replaces run.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 沪股通轮询
 * */
class HkShPollTask extends TimerTask {
	final HkShMainView mainView;
	HkShPollTask(HkShMainView hkShMainView) {
		mainView = hkShMainView;
	}

	@Override
	public void run() {
		mainView.sendRequests();
	}
}
