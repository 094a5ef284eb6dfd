/*
 * Opens stock detail for a ladder row. onSelect replaces the app's quote list with a one-item list
 * holding the chosen position, then opens that position's detail page. onInput does nothing.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectCallback;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

final class StockOptionLadderSelectListener implements ItemSelectCallback {

	private final StockOptionLadderView ladderView;
	
	StockOptionLadderSelectListener(StockOptionLadderView view) {
		ladderView = view;
	}
	
	@Override
	public final void onInput(String text) {
		
	}

	@Override
	public final void onSelect(StockPosition s) {

		List<StockPosition> list = new ArrayList<StockPosition>();
		list.add(s);
		// The quote list is set before navigation, so it already holds only the chosen position
		// when openStockDetail runs.
		AppContext.getInstance().setQuoteList(list);
		Navigator.openStockDetail((Context) ladderView.context, s);

	}

}
