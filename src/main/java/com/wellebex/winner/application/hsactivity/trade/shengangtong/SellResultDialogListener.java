/*
 * When the user acknowledges the sell result dialog, the sell screen's inputs are reset and then
 * its data is reloaded, the same steps BuyResultDialogListener runs.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class SellResultDialogListener
  implements DialogInterface.OnClickListener
{
  final SHStockSellActivity activity;

  SellResultDialogListener(SHStockSellActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.reset();
    this.activity.refreshData();
  }
}
