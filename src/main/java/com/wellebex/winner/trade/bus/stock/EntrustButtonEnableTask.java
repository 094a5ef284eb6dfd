/*
 * Runnable that sets the entrust page's OK button to the enabled flag captured at construction, so
 * the change can be posted and run later.
 */
package com.wellebex.winner.trade.bus.stock;

final class EntrustButtonEnableTask implements Runnable {

	final AbstractTradeStockEntrustPage entrustPage;
	final boolean enabled;

	EntrustButtonEnableTask(AbstractTradeStockEntrustPage entrustPage,
			boolean enabled) {
		this.entrustPage = entrustPage;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		entrustPage.okButton.setEnabled(enabled);
	}
}
