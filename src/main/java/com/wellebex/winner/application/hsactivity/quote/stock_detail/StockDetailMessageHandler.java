package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;
import android.os.Message;

/**
 * Routes UI messages for the detail view by their what code; it runs on the looper this Handler
 * was created on.
 */
final class StockDetailMessageHandler extends Handler {
	final StockDetailView	view;

	StockDetailMessageHandler( StockDetailView detailView ){
		this.view = detailView;
	}

	public final void handleMessage( Message msg ){
		super.handleMessage( msg );
		switch( msg.what ){
		// Locks tab switching and shows the time-share header (0 is View.VISIBLE) before filling
		// in the detail data from the bundle.
		case 987:
			this.view.tabView.disableTabs();
			this.view.fenshiClickHead.setVisibility( 0 );
			this.view.updateFenshiHead( msg.getData() );
			break;
		// Both codes just re-request the view's data.
		case 989:
		case 9993:
			this.view.requestData();
			break;
		// Same lock as the detail case, but it reveals the K-line header and shows the error data
		// instead.
		case 9997:
			this.view.tabView.disableTabs();
			this.view.klineClickHead.setVisibility( 0 );
			this.view.updateKlineHead( msg.getData() );
			break;
		// Undoes both reveal cases: tab switching is unlocked and both headers are hidden (8 is
		// View.GONE).
		case 988:
		case 9998:
			this.view.tabView.enableTabs();
			this.view.fenshiClickHead.setVisibility( 8 );
			this.view.klineClickHead.setVisibility( 8 );
			break;
		// Last case, so it needs no break.
		case 798:
			this.view.rightTabView.selectTab( 0 );
		}
	}
}
