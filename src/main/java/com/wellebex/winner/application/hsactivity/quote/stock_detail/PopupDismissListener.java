/*
 * When a popup closes, sets the detail view's window alpha back to 1.0, fully opaque.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final StockDetailView	view;

	PopupDismissListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final void onDismiss(){
		this.view.setWindowAlpha( 1.0f );
	}
}
