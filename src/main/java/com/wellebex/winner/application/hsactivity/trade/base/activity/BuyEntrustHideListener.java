/*
 * Dialog button handler for BuyEntrustActivity that calls setProgressVisible(true) before
 * dismissing the clicked dialog, ignoring which button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class BuyEntrustHideListener
  implements DialogInterface.OnClickListener
{
  final BuyEntrustActivity activity;

  BuyEntrustHideListener(BuyEntrustActivity paramBuyEntrustActivity)
  {
    this.activity = paramBuyEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.setProgressVisible(true);
    paramDialogInterface.dismiss();
  }
}
