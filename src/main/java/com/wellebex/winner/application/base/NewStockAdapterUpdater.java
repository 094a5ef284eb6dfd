package com.wellebex.winner.application.base;

import android.widget.SimpleAdapter;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.cache.version.ConfigManager;

final class NewStockAdapterUpdater
  implements Runnable
{
  final NewStockResponseCallback callback;

  NewStockAdapterUpdater(NewStockResponseCallback paramNewStockResponseCallback)
  {
    this.callback = paramNewStockResponseCallback;
  }

  @Override
  public final void run()
  {
    this.callback.owner.listView.setAdapter(new SimpleAdapter(this.callback.owner.activity, this.callback.owner.stockItems, R.layout.item_list_two_element, new String[] { "stock_name", "stock_code" }, new int[] { R.id.tv_stock_name, R.id.tv_stock_code }));
    boolean bool = true;
    ConfigManager localConfigManager = AppContext.getInstance().getConfig();
    String str1 = localConfigManager.getString("new_stock_date");
    String str2 = localConfigManager.getString("quote_init_date");
    // show the popup only once per quote init date
    if ((str1 == null) || (str2 == null) || (!str1.equals(str2)))
    {
      localConfigManager.setValue("new_stock_date", localConfigManager.getString("quote_init_date"));
      bool = false;
    }
    if ((!bool) && (this.callback.owner.hasStocks()))
      this.callback.owner.showPopup();
  }
}
