package com.wellebex.winner.application.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse2;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

final class NewStockResponseCallback
  implements HttpCallback
{
  final NewStockNoticePopup owner;

  NewStockResponseCallback(NewStockNoticePopup paramNewStockNoticePopup)
  {
    this.owner = paramNewStockNoticePopup;
  }

  @Override
  public final void onFailure(Exception paramException)
  {
    paramException.printStackTrace();
  }

  @Override
  public final void onSuccess(HttpResponse2 paramHttpResponse2)
  {
    NewShareQueryPacket localNewShareQueryPacket = new NewShareQueryPacket(paramHttpResponse2);
    this.owner.stocks = NewStockNoticePopup.parseStocks(localNewShareQueryPacket);
    if ((this.owner.stocks != null) && (this.owner.stocks.size() > 0))
    {
      this.owner.stockItems = new ArrayList();
      Iterator localIterator = this.owner.stocks.iterator();
      while (localIterator.hasNext())
      {
        IpoStockInfo localIpoStockInfo = (IpoStockInfo)localIterator.next();
        HashMap localHashMap = new HashMap();
        localHashMap.put("stock_name", localIpoStockInfo.getName());
        localHashMap.put("stock_code", localIpoStockInfo.getCode());
        this.owner.stockItems.add(localHashMap);
      }
      this.owner.activity.runOnUiThread(new NewStockAdapterUpdater(this));
    }
  }
}
