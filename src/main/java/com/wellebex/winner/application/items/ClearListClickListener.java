/*
 * Handles a click on the clear-history footer: it clears the stored recent stocks and the
 * in-memory entries, removes the footer and empties the list.
 */
package com.wellebex.winner.application.items;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;

final class ClearListClickListener
  implements View.OnClickListener
{
  final RefreshAdapterRunnable handler;

  ClearListClickListener(RefreshAdapterRunnable paramRefreshAdapterRunnable)
  {
    this.handler = paramRefreshAdapterRunnable;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Clears the search history (the recent stocks) of the user store.
    AppContext.getInstance().getUserStore().clearRecentStocks();
    // The in-memory entries are cleared too, so a later 1039 reply finds an empty list and clears
    // the view instead of rebuilding the old rows.
    this.handler.handler.keyboard.stockEntries.clear();
    this.handler.handler.keyboard.stockList.removeFooterView(this.handler.handler.keyboard.clearHistoryView);
    this.handler.handler.keyboard.stockList.setAdapter(null);
  }
}
