/*
 * Opens view "1-13" when a futures row is tapped, passing the tapped row's market_type and
 * market_name in a Bundle. The market type comes from stockNames and the name from stockCodes at
 * the same index.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.menu.navigation.PageNavigator;

final class FuturesItemClickListener implements AdapterView.OnItemClickListener {

	private final FuturesListView listView;

	FuturesItemClickListener(FuturesListView view) {
		listView = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> v, View view, int which,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("market_type",
				Integer.decode(listView.stockNames[which]).shortValue());
		bundle.putString("market_name", listView.stockCodes[which]);
		PageNavigator.getInstance().openView(
				"1-13", bundle);
	}

}
