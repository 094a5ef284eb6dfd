/*
 * Applies one pushed quote to the my-stock view when MyStockView.matchesItem accepts it. If the
 * stock is among indexInfos, that entry's price is updated and its cell rebound. The cell is
 * rebound in the popup grid when the popup is open, and in the index bar when it is the first
 * entry. The new price also goes to the current page through postUpdate, index or not.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.model.StockPosition;

final class UpdateQuoteTask
    implements Runnable
{

    final MyStockView stockView;
    final MainPushDataBase item;

    UpdateQuoteTask(MyStockView stockView, MainPushDataBase item)
    {
        this.stockView = stockView;
        this.item = item;
    }

    @Override
    public final void run()
    {
        if(MyStockView.matchesItem(stockView, item))
        {
            StockPosition stockPosition = new StockPosition(item.getQuoteInfo());
            // indexOf compares with StockPosition's equals, so a fresh position built from the
            // pushed quote finds the stored entry.
            int i = stockView.indexInfos.indexOf(stockPosition);
            if(i != -1)
            {
                StockPosition position = (StockPosition)stockView.indexInfos.get(i);
                position.setCurrentPrice(item.getNewPrice());
                position.setPercentText(null);
                if(stockView.popup != null && stockView.popup.isShowing())
                    MyStockView.bindIndexView(position, (IndexViewHolder)stockView.indexGrid.getChildAt(i).getTag());
                if(i == 0)
                    MyStockView.bindIndexView(position, (IndexViewHolder)stockView.indexBar.getTag());
            }
            // The page gets the newly built position, not the stored index entry.
            stockPosition.setCurrentPrice(item.getNewPrice());
            stockView.currentPage.postUpdate(stockPosition);
        }
    }
}
