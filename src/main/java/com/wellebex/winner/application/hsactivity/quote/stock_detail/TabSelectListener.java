/*
 * On tab 1 the right tab view shows fivePriceView; any other tab shows dealDetailView and requests
 * data. clearContent runs first each time so only one view is held.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.widget.TabChangeListener;

final class TabSelectListener implements TabChangeListener {
	final StockDetailView	view;

	TabSelectListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final boolean onTabSelected( int position ){
		if( position == 1 ){
			this.view.rightTabView.clearContent();
			this.view.rightTabView.setContent( this.view.fivePriceView );
		} else {
			this.view.rightTabView.clearContent();
			this.view.rightTabView.setContent( this.view.dealDetailView );
			this.view.requestData();
		}
		return true;
	}
}
