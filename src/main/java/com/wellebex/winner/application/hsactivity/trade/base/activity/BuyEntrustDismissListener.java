/*
 * Dialog button handler for BuyEntrustActivity that first dismisses the clicked dialog and then
 * calls setProgressVisible(true) on the activity, ignoring the button index.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class BuyEntrustDismissListener
  implements DialogInterface.OnClickListener
{
  final BuyEntrustActivity activity;

  BuyEntrustDismissListener(BuyEntrustActivity paramBuyEntrustActivity)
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
