/*
 * Finishes a drag in the index setting list. It puts the item at the drop position back into that
 * position and clears the hidden-row marker, so every row is drawn again.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.DropListener;
import com.wellebex.winner.model.StockPosition;

final class ItemDragEndListener implements DropListener
{
	final IndexWidgetSetting owner;

	ItemDragEndListener(IndexWidgetSetting owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDrop(int from, int to)
	{
		if (this.owner.adapter != null)
		{
			StockPosition stock = (StockPosition) this.owner.adapter.getItem(to);
			this.owner.adapter.removeItem(stock);
			this.owner.adapter.insertItem(stock, to);
			this.owner.adapter.setSelectedPosition(-1);
		}
	}
}
