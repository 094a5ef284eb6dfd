/*
 * Rebuilds the watchlist rows on the UI thread from the snapshot list it is given. It adds one
 * HomeMyStockView per stock, follows each with a one-pixel divider, and sends row clicks to the
 * widget's shared listener.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

import java.util.List;

final class MyStockViewUpdater implements Runnable
{
	final MyStockWidget widget;
	final List models;

	MyStockViewUpdater(MyStockWidget widget, List list)
	{
		this.widget = widget;
		this.models = list;
	}

	@Override
	public final void run()
	{
		// Old rows are removed first, so repeated runs replace the rows instead of adding to them.
		this.widget.container.removeAllViews();
		this.widget.container.setFocusable(true);
		int i = this.models.size();
		if ((this.models != null) && (i > 0))
			for (int j = 0; j < i; j++)
				if (j < 3)
				{
					HomeMyStockView row = new HomeMyStockView(this.widget.activity);
					row.setOnClickListener(this.widget.itemClickListener);
					row.setFocusable(true);
					row.setStock((StockPosition) this.models.get(j));
					this.widget.container.addView(row);
					TextView divider = new TextView(this.widget.activity);
					divider.setWidth(-1);
					divider.setHeight(1);
					divider.setBackgroundResource(R.color._cbcbcb);
					this.widget.container.addView(divider);
				}
	}
}
