/*
 * Opens the detail screen for the clicked row's H quote, after storing the view's H quotes in
 * AppContext as the current quote list.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;

final class AHViewItemClickListener implements AdapterView.OnItemClickListener {
	
	final AHView view;
	
	AHViewItemClickListener(AHView instance) {
		view = instance;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The adapter's item id is its position, so id indexes the row directly.
		AhStockPair s = (AhStockPair) view.listAdapter.getItem((int) id);
		AppContext.getInstance().setQuoteList(view.rightQuotes);
		Navigator.openStockDetail((Context) (Activity) view.getContext(), s.getHQuote());
	}
}
