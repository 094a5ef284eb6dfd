/*
 * Runs on the registration screen's handler and starts a new countdown on the get-code text. It
 * stores the countdown in verifyTask so onDestroy can cancel it.
 */
package com.wellebex.winner.userinfo.register;

import com.wellebex.winner.userinfo.a.CountdownTask;

final class VerifyTaskRunnable implements Runnable {

	final VerifyCodeCallback callback;
	
	VerifyTaskRunnable(VerifyCodeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.verifyListener.activity.verifyTask = new CountdownTask();
		callback.verifyListener.activity.verifyTask.setButton(callback.verifyListener.activity.verifyCodeText);
		callback.verifyListener.activity.verifyTask.execute();
	}
	
}
