package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class BuyResultDialogListener
  implements DialogInterface.OnClickListener
{
  final SHStockBuyActivity activity;

  BuyResultDialogListener(SHStockBuyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // After a buy result is acknowledged, the price and the inputs are reset and the data
    // is reloaded.
    this.activity.reset();
    this.activity.refreshData();
  }
}
