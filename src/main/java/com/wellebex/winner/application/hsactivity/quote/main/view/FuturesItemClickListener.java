/*
 * Opens the futures market page for a tapped row. Integer.decode parses the row's code string,
 * accepting decimal or a 0x hex prefix, and the result is narrowed to short. Narrowing keeps only
 * the low 16 bits. The value is sent as market_type to target "1-13".
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.Navigator;

final class FuturesItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final FuturesList list;
	 FuturesItemClickListener(FuturesList futuresList) {
		 list = futuresList;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int index, long id) {
		Intent intent = new Intent();
		intent.putExtra("market_type",
				Integer.decode(list.codes[index]).shortValue());
		Navigator.navigateTo(list.context, "1-13", intent);
	}
}
