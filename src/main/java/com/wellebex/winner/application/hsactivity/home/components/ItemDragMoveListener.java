/*
 * On each drag step, moves the dragged item from its old position to its new one. It then marks
 * the new position as selected, which StockListAdapter draws as an invisible row.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.DragListener;
import com.wellebex.winner.model.StockPosition;

final class ItemDragMoveListener implements DragListener
{
	final IndexWidgetSetting owner;

	ItemDragMoveListener(IndexWidgetSetting owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDrag(int from, int to)
	{
		if (this.owner.adapter != null)
		{
			StockPosition stock = (StockPosition) this.owner.adapter.getItem(from);
			this.owner.adapter.removeItem(stock);
			this.owner.adapter.insertItem(stock, to);
			this.owner.adapter.setSelectedPosition(to);
		}
	}
}
