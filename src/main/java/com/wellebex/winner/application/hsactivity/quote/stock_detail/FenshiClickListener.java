/*
 * Opens the intraday detail page for the detail view's current stock when the chart is tapped. A
 * tap while no stock is set does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.app.Activity;
import android.view.View;

import com.wellebex.winner.helper.Navigator;

/**
 * A tap on the intraday chart opens the full intraday page (1-6-2) for the current stock.
 */
final class FenshiClickListener implements View.OnClickListener {
	final StockDetailView view;

	FenshiClickListener(StockDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.stock != null) {
			// The cast requires the detail view's context to be an Activity; any other context
			// throws ClassCastException.
			Navigator.openFenshiDetail((Activity) view.getContext(), view.stock);
		}
	}
}
