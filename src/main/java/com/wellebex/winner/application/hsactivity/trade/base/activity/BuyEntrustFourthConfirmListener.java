/*
 * One-shot dialog button handler: the first click dismisses the dialog and calls
 * checkSellRiskAgreement on BuyEntrustActivity, and the handled flag makes later clicks on the
 * same instance do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class BuyEntrustFourthConfirmListener
  implements DialogInterface.OnClickListener
{
  boolean handled;
  final BuyEntrustActivity activity;

  BuyEntrustFourthConfirmListener(BuyEntrustActivity paramBuyEntrustActivity)
  {
    this.activity = paramBuyEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (!this.handled)
    {
      this.handled = true;
      paramDialogInterface.dismiss();
      this.activity.checkSellRiskAgreement();
    }
  }
}
