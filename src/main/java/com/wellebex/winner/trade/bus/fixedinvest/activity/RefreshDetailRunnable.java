/*
 * Posted by the detail handler after a 7413 reply; binds the newly stored detailInfo to the quote
 * view.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

final class RefreshDetailRunnable implements Runnable {

	final FundInvestDetailHandler parent;
	
	RefreshDetailRunnable(FundInvestDetailHandler parent){
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.activity.quoteView.bindQuote(parent.activity.detailInfo);
	}

}
