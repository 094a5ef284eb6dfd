/*
 * Opens a page for a clicked market grid button, using the button's text as the title and its view
 * id as the page code.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.widget.Button;

import com.wellebex.winner.helper.Navigator;

final class ButtonClickListener implements View.OnClickListener {
	final MarketGridAdapter adapter;
	
	ButtonClickListener(MarketGridAdapter marketGridAdapter) {
		adapter = marketGridAdapter;
	}

	@Override
	public final void onClick(View view) {
		// Id 0 carries no page code, so the click is ignored; the short cast keeps only the low 16
		// bits of the id.
		if (view.getId() != 0) {
			Navigator.openPage(adapter.context,
					((Button) view).getText().toString(),
					(short) view.getId());
		}
	}
}
