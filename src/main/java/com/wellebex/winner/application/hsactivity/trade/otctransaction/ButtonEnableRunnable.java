/*
 * Applies a queued enabled state to the manager's button when run;
 * OtcContractManager.setButtonEnabled posts one through its response handler.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class ButtonEnableRunnable implements Runnable {
	final OtcContractManager owner;
	final boolean enabled;

	ButtonEnableRunnable(OtcContractManager owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		this.owner.button.setEnabled(this.enabled);
	}
}
