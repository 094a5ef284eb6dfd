/*
 * Opens the K-line page for the detail view's current stock by menu id "1-6-3". The stock is
 * passed under the extra key "stock_key" in an otherwise empty intent. Taps while no stock is set
 * are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.Navigator;

/**
 * A tap on the K-line chart opens the full K-line page (1-6-3) for the current stock.
 */
final class KlineClickListener implements View.OnClickListener {
	final StockDetailView view;

	KlineClickListener(StockDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.stock != null) {
			Intent intent = new Intent();
			intent.putExtra("stock_key", view.stock);
			Navigator.navigateTo(view.getContext(), "1-6-3", intent);
		}
	}
}
