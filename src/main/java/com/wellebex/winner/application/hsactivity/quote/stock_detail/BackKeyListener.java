/*
 * Consumes the back key by dismissing the detail view's window and returning true; every other key
 * returns false and is left for other handlers.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	final StockDetailView	view;

	BackKeyListener( StockDetailView detailView ){
		this.view = detailView;
	}

	@Override
	public final boolean onKey( View v, int keyCode, KeyEvent event ){
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			this.view.dismissWindow();
			return true;
		}
		return false;
	}
}
