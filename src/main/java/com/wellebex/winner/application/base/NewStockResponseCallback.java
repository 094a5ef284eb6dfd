/*
 * Receives the new-share query reply, turns it into the owner's stock list with
 * NewStockNoticePopup.parseStocks, and builds one row map per stock for the list adapter before
 * handing off to NewStockAdapterUpdater on the UI thread.
 */
package com.wellebex.winner.application.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

final class NewStockResponseCallback
  implements HttpCallback
{
  final NewStockNoticePopup owner;

  NewStockResponseCallback(NewStockNoticePopup popup)
  {
    this.owner = popup;
  }

  @Override
  public final void onFailure(Exception e)
  {
    // Failures are only logged; no list update or popup follows.
    e.printStackTrace();
  }

  @Override
  public final void onSuccess(HttpResponse response)
  {
    NewShareQueryPacket packet = new NewShareQueryPacket(response);
    this.owner.stocks = NewStockNoticePopup.parseStocks(packet);
    // With a null or empty list nothing more happens: stockItems keeps its earlier rows and the
    // popup is not considered.
    if ((this.owner.stocks != null) && (this.owner.stocks.size() > 0))
    {
      this.owner.stockItems = new ArrayList();
      Iterator iterator = this.owner.stocks.iterator();
      while (iterator.hasNext())
      {
        IpoStockInfo stock = (IpoStockInfo)iterator.next();
        // These keys must match the from-array in NewStockAdapterUpdater, or the rows show blank
        // text.
        HashMap item = new HashMap();
        item.put("stock_name", stock.getName());
        item.put("stock_code", stock.getCode());
        this.owner.stockItems.add(item);
      }
      this.owner.activity.runOnUiThread(new NewStockAdapterUpdater(this));
    }
  }
}
