/*
 * Opens the stock search keyboard for one row of the index setting list. It records the row's
 * position, which StockListAdapter.getView stores as a tag, in owner.selectedPosition.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

final class SearchButtonClickListener implements View.OnClickListener
{
	final StockListAdapter adapter;

	SearchButtonClickListener(StockListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		if (view.getId() == R.id.stock_search)
		{
			this.adapter.owner.selectedPosition = (Integer) view.getTag(R.id.stock_name);
			// The keyboard is created only once, with a KeyboardStockSelectListener. Later clicks
			// reuse it, set its type to 1 and show it only while it is hidden.
			if (this.adapter.owner.softKeyBoard == null)
			{
				this.adapter.owner.softKeyBoard = new MySoftKeyBoard(this.adapter.owner, new KeyboardStockSelectListener(this));
				this.adapter.owner.softKeyBoard.show();
			}
			else if (!this.adapter.owner.softKeyBoard.isShowing())
			{
				this.adapter.owner.softKeyBoard.setKeyboardType(1);
				this.adapter.owner.softKeyBoard.show();
			}
		}
	}
}
