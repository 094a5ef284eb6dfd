package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.DropListener;
import com.wellebex.winner.model.StockPosition;

final class ItemDragEndListener implements DropListener
{
	final IndexWidgetSetting owner;

	ItemDragEndListener(IndexWidgetSetting paramIndexWidgetSetting)
	{
		this.owner = paramIndexWidgetSetting;
	}

	/**
	 * On drop, the item at the target index is reinserted there and the hidden slot is cleared.
	 */
	@Override
	public final void onDrop(int paramInt1, int paramInt2)
	{
		if (this.owner.adapter != null)
		{
			StockPosition localStockPosition = (StockPosition) this.owner.adapter.getItem(paramInt2);
			// removeItem removes the first equal item, which is the target row unless an equal
			// item sits earlier in the list.
			this.owner.adapter.removeItem(localStockPosition);
			this.owner.adapter.insertItem(localStockPosition, paramInt2);
			this.owner.adapter.setSelectedPosition(-1);
		}
	}
}
