/*
 * Forwards NormalEntrustCallback events to EntrustActivity without keeping any state of its own. A
 * close resets input with false, typed text goes to onInputChanged, a selected StockPosition
 * becomes the activity's stock info, and a suggested string goes to checkPriceAndSubmit.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.model.StockPosition;

final class EntrustListener
  implements NormalEntrustCallback
{
  final EntrustActivity activity;

  EntrustListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onClose()
  {
    this.activity.resetInput(false);
  }

  @Override
  public final void onInput(String paramString)
  {
    this.activity.onInputChanged(paramString);
  }

  @Override
  public final void onSelect(StockPosition paramStockPosition)
  {
    this.activity.setStockInfo(paramStockPosition);
  }

  @Override
  public final void onSuggest(String paramString)
  {
    this.activity.checkPriceAndSubmit(paramString);
  }
}
