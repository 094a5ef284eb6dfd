/*
 * Click handler that dismisses the PopupWindow passed in at construction, whichever view was
 * clicked.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
	final StockDetailActivity	activity;
	final PopupWindow			popup;

	PopupDismissClickListener( StockDetailActivity activity, PopupWindow popupWindow ){
		this.activity = activity;
		this.popup = popupWindow;
	}

	@Override
	public final void onClick( View v ){
		this.popup.dismiss();
	}
}
