/*
 * Closes the detail view's moreWindow popup, then passes the clicked view's id to selectPeriod, so
 * each item's id picks the period.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

final class PopupItemClickListener implements View.OnClickListener {
	final StockDetailView	view;

	PopupItemClickListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final void onClick( View v ){
		this.view.moreWindow.dismiss();
		int buttonId = v.getId();
		this.view.selectPeriod( buttonId );
	}
}
