/*
 * Dialog button handler that closes the dialog it was pressed on, ignoring which button fired, and
 * makes no change to the ETFPurchaseRedemptActivity it holds.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class ETFDismissListener
  implements DialogInterface.OnClickListener
{
  final ETFPurchaseRedemptActivity activity;

  ETFDismissListener(ETFPurchaseRedemptActivity paramETFPurchaseRedemptActivity)
  {
    this.activity = paramETFPurchaseRedemptActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
