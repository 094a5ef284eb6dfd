/*
 * Reattaches the search results to the stock list with the clear-history footer; SearchDataHandler
 * posts it after building a new SearchHelper.
 */
package com.wellebex.winner.application.items;

final class RefreshAdapterRunnable
  implements Runnable
{
  final SearchDataHandler handler;

  RefreshAdapterRunnable(SearchDataHandler paramSearchDataHandler)
  {
    this.handler = paramSearchDataHandler;
  }

  @Override
  public final void run()
  {
    // Removing the footer first stops repeated runs from adding it twice, and it is added before
    // setAdapter, the order that older platform versions require for footers.
    this.handler.keyboard.stockList.removeFooterView(this.handler.keyboard.clearHistoryView);
    this.handler.keyboard.stockList.setAdapter(null);
    this.handler.keyboard.stockList.addFooterView(this.handler.keyboard.clearHistoryView);
    this.handler.keyboard.stockList.setAdapter(this.handler.keyboard.searchHelper);
    this.handler.keyboard.clearHistoryView.setOnClickListener(new ClearListClickListener(this));
  }
}
