/*
 * Copies a selected string into EntrustActivity's entrust view as the price, but only while stock
 * info is set; the int argument is unused.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;

final class EntrustPriceInputListener
  implements CodeSelectListener
{
  final EntrustActivity activity;

  EntrustPriceInputListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onSelected(String paramString, int paramInt)
  {
    if (this.activity.stockInfo != null)
    {
      try
      {
        // The parsed value is discarded and only checks the text; non-numeric text such as "abc"
        // throws, and the catch leaves the price unchanged.
        Double.parseDouble(paramString);
        this.activity.entrustView.setPrice(paramString);
      }
      catch (Exception localException)
      {
      }
    }
  }
}
