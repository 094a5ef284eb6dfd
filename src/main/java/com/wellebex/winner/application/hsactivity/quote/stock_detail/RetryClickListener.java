/*
 * Click handler for retrying: calls the detail view's requestData, exactly as RefreshClickListener
 * does.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final StockDetailView	view;

	RetryClickListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final void onClick( View v ){
		this.view.requestData();
	}
}
