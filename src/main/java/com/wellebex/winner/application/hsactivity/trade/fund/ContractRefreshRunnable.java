/*
 * Posted to the UI thread after a contract-list reply, so the contract dialog is rebuilt from the
 * new contract text.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class ContractRefreshRunnable implements Runnable {
	final SignResponseHandler responseHandler;

	ContractRefreshRunnable(SignResponseHandler responseHandler) {
		super();
		this.responseHandler = responseHandler;
	}

	@Override
	public final void run() {
		this.responseHandler.owner.showContractDialog();
	}
}
