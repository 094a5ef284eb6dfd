/*
 * Dialog button handler for BuyEntrustActivity that dismisses the clicked dialog and then calls
 * setProgressVisible(true) on the activity, ignoring which button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class BuyEntrustCloseListener
  implements DialogInterface.OnClickListener
{
  final BuyEntrustActivity activity;

  BuyEntrustCloseListener(BuyEntrustActivity paramBuyEntrustActivity)
  {
    this.activity = paramBuyEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.setProgressVisible(true);
  }
}
