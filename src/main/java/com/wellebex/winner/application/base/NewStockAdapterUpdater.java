/*
 * Runs on the UI thread after new stocks arrive. It binds the owner's stockItems to its list view,
 * with each row showing the stock_name and stock_code entries, and then decides whether to show
 * the new-stock popup, which appears only if new_stock_date differs from quote_init_date and the
 * owner reports stocks.
 */
package com.wellebex.winner.application.base;

import android.widget.SimpleAdapter;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.cache.version.ConfigManager;

final class NewStockAdapterUpdater
  implements Runnable
{
  final NewStockResponseCallback callback;

  NewStockAdapterUpdater(NewStockResponseCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    this.callback.owner.listView.setAdapter(new SimpleAdapter(this.callback.owner.activity, this.callback.owner.stockItems, R.layout.item_list_two_element, new String[] { "stock_name", "stock_code" }, new int[] { R.id.tv_stock_name, R.id.tv_stock_code }));
    boolean shownForDate = true;
    ConfigManager config = AppContext.getInstance().getConfig();
    String newStockDate = config.getString("new_stock_date");
    String quoteInitDate = config.getString("quote_init_date");
    // show the popup only once per quote init date
    if ((newStockDate == null) || (quoteInitDate == null) || (!newStockDate.equals(quoteInitDate)))
    {
      config.setValue("new_stock_date", config.getString("quote_init_date"));
      shownForDate = false;
    }
    if ((!shownForDate) && (this.callback.owner.hasStocks()))
      this.callback.owner.showPopup();
  }
}
