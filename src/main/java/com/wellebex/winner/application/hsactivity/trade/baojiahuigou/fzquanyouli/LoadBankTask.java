/*
 * A Runnable that defers the call to the business's loadBank until run is invoked.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

final class LoadBankTask implements Runnable {
	final BjhgAgencyTransferBusiness business;
	LoadBankTask(BjhgAgencyTransferBusiness business) {
		this.business=business;
	}

	@Override
	public final void run() {
		business.loadBank();
	}
}
