/*
 * Empties the keyboard's stock list by removing its adapter; SearchDataHandler posts it when a
 * reply comes in with no entries.
 */
package com.wellebex.winner.application.items;

final class ClearAdapterRunnable
  implements Runnable
{
  final SearchDataHandler handler;

  ClearAdapterRunnable(SearchDataHandler paramSearchDataHandler)
  {
    this.handler = paramSearchDataHandler;
  }

  @Override
  public final void run()
  {
    this.handler.keyboard.stockList.setAdapter(null);
  }
}
