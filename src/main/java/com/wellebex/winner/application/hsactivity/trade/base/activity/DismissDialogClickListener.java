/*
 * Closes whichever dialog's button was clicked, for any button index, and keeps a reference to the
 * BuyEntrustActivity that created it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  final BuyEntrustActivity activity;

  DismissDialogClickListener(BuyEntrustActivity paramBuyEntrustActivity)
  {
    this.activity = paramBuyEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
