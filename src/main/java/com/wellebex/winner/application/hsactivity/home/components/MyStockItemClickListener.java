/*
 * Opens the detail page for a tapped watchlist row. It first stores a copy of the widget's current
 * stock list in AppContext as the quote list.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;

import java.util.ArrayList;

final class MyStockItemClickListener implements View.OnClickListener
{
	final MyStockWidget widget;

	MyStockItemClickListener(MyStockWidget widget)
	{
		this.widget = widget;
	}

	@Override
	public final void onClick(View view)
	{
		// Clicks on any view other than a HomeMyStockView, or on a row with no stock set, are
		// ignored.
		if ((view instanceof HomeMyStockView))
		{
			StockPosition stock = ((HomeMyStockView) view).getStock();
			if (stock != null)
			{
				ArrayList quotes = new ArrayList(this.widget.stockModels);
				AppContext.getInstance().setQuoteList(quotes);
				Navigator.openStockDetail((Context) this.widget.activity, stock);
			}
		}
	}
}
