/*
 * Applies one pushed quote record to TurnChengjiaomingxiView. When the record selects the view's
 * stock, it updates the current price. Unless mode is 2 or the trade count is unchanged, it also
 * appends a TickEntry, moves the bounds, stores the count and redraws. It shares flag, offsetX,
 * offsetY, lastValue and rows with TickBatchTask, so a push is colored against bounds that the
 * batch or the previous push left.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

final class SingleTickTask implements Runnable {
	final MainPushDataBase data;
    final TurnChengjiaomingxiView view;
	 SingleTickTask(TurnChengjiaomingxiView view,MainPushDataBase data) {
		
		 this.view=view;
		 this.data=data;
	}

	public final void run() {
		if(data.select(view.stock.getItemKey()))
		{
			//更新现价
			view.stock.setCurrentPrice(data.getNewPrice());
			//更新涨幅
			view.stock.setPercentText(null);
			// lastTime holds the previous trade count, so a push repeating that count adds no row.
			if(data != null &&view.mode!=2 && view.lastTime != data.getTradeCount())
			{	    
				// view.flag is the volume divisor: the lot size on first use, or 1 for share-unit
				// stocks.
				if(view.flag==0)
				{
					view.flag = data.getLotSize();
				}
				if(StringUtils.isShareUnit(view.stock.getItemKey()))
				{
					view.flag=1;
				}
				// A row needs at least one whole unit; for example, a bid count of 250 with flag
				// 100 gives 2, while 99 gives 0 and adds nothing.
				if (data.getBidCount() / view.flag> 0)
				{	
					int time = view.getMinuteAt(data.getMinuteIndex());
					long currentDealNumber = data.getBidCount()/ view.flag;
					String dealNumberString = String.valueOf((int)currentDealNumber);
					int color;
					int bgColor;
					if(view.offsetY==0)
					{
						color=0xFF07a75a;
					}
					else
					{
						if(view.offsetX==0)
						{
							color=0xFFf24957;
						}
						else
						{
							if(data.getNewPrice()>=view.offsetY)
							{
								color=0xFFf24957;
							}
							else if(data.getNewPrice()<=view.offsetX)
							{
								color=0xFF07a75a;
							}else
			                {
								color = TurnChengjiaomingxiView.priceColor(data.getNewPrice(),data.getPreClose());
			                }
							
						}
					}
					bgColor = ColorConst.compareColor(data.getNewPrice(),view.lastValue);
					view.rows.add(new TickEntry(time, data.getLastPriceText(), dealNumberString,color,bgColor));
				}
				// Bounds move only after the row is built, so this row was colored against the
				// previous values.
				if (data.getBidCount() > 0)
				{
					view.offsetX = data.getNewPrice();
					view.offsetY = data.getSellPrice1();
				}
				view.lastTime = data.getTradeCount();
				TurnChengjiaomingxiView.revertLast(view);
				view.invalidate();
			}
			

		}
		
		
	}
}
