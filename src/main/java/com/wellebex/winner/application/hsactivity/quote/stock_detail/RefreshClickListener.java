/*
 * Click handler that asks the detail view to request its data again, the same action
 * RetryClickListener takes.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final StockDetailView	view;

	RefreshClickListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final void onClick( View v ){
		this.view.requestData();
	}
}
