/*
 * TimerTask whose every run calls sendRequests on the view; HkSzDataReadyTask extends it and
 * replaces run.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import java.util.TimerTask;

/**
 * 深港通轮询
 * */
class HkSzPollTask extends TimerTask {

	final HkSzMainView mainView;
	HkSzPollTask(HkSzMainView hkSzMainView) {
		mainView = hkSzMainView;
	}

	@Override
	public void run() {
		mainView.sendRequests();
	}
}
