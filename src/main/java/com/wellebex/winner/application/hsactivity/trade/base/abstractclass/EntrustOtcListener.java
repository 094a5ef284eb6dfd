/*
 * Bridges the OTC trade callback to the entrust page: continuing runs the contract handler's risk
 * check and buy, and confirming runs the page's confirm-and-submit.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.otc.TradeCallback;

final class EntrustOtcListener implements TradeCallback {
	final WinnerTradeEntrustPage page;
	
	EntrustOtcListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public final void onContinue() {
		page.otcContractHandler.checkRiskAndBuy();
	}
	
	@Override
	public final void onConfirm() {
		page.confirmAndSubmit();
	}
}
