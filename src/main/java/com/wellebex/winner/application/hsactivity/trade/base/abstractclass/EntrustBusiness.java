/*
 * Abstract base for entrust-page business logic. It hands the page to TradePageDelegate and also
 * keeps its own typed reference, so subclasses can reach WinnerTradeEntrustPage members through
 * getEntrustPage.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;

/**
 * Business logic of an entrust page, created by WinnerTradeEntrustPage from the trade class of
 * the menu entry.
 */
public abstract class EntrustBusiness extends TradePageDelegate implements BusinessCallback {

	private WinnerTradeEntrustPage entrustPage;

	public EntrustBusiness(WinnerTradeEntrustPage page) {
		super(page);
		this.entrustPage = page;
	}

	public WinnerTradeEntrustPage getEntrustPage() {
		return entrustPage;
	}
}
