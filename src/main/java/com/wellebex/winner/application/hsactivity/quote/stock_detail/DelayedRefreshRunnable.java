/*
 * Shows the detail view's right tab (0 is View.VISIBLE) unless the stock is an index kind, then
 * puts stockDetailLayout into the main tab view.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.helper.StringUtils;

final class DelayedRefreshRunnable implements Runnable {
	final StockDetailView	view;

	DelayedRefreshRunnable( StockDetailView detailView ){
		this.view = detailView;
	}

	public final void run(){
		if( !StringUtils.isIndexKind( this.view.stock.getQuoteKind() ) ){
			this.view.rightTabView.setVisibility( 0 );
		}
		this.view.tabView.setContent( this.view.stockDetailLayout );
	}
}
