/*
 * Clears the stored recent stocks and then the keyboard's in-memory entries; the list view is
 * touched only if it exists.
 */
package com.wellebex.winner.application.items;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;

/**
 * Clears the search history (the recent stocks) and empties the list.
 */
final class ClearHistoryClickListener
  implements View.OnClickListener
{
  final MySoftKeyBoard keyboard;

  ClearHistoryClickListener(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void onClick(View paramView)
  {
    AppContext.getInstance().getUserStore().clearRecentStocks();
    this.keyboard.stockEntries.clear();
    if (this.keyboard.stockList != null)
    {
      // The footer is removed before the adapter is set to null, so the emptied list shows neither
      // rows nor the clear button.
      this.keyboard.stockList.removeFooterView(this.keyboard.clearHistoryView);
      this.keyboard.stockList.setAdapter(null);
    }
  }
}
