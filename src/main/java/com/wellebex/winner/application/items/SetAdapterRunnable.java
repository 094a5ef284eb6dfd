/*
 * Attaches the keyboard's current searchHelper to its stock list; SearchDataHandler posts it for
 * messages with what 1.
 */
package com.wellebex.winner.application.items;

final class SetAdapterRunnable
  implements Runnable
{
  final SearchDataHandler handler;

  SetAdapterRunnable(SearchDataHandler paramSearchDataHandler)
  {
    this.handler = paramSearchDataHandler;
  }

  @Override
  public final void run()
  {
    this.handler.keyboard.stockList.setAdapter(this.handler.keyboard.searchHelper);
  }
}
