/*
 * Dialog button handler that closes the dialog it was pressed on, whichever button index it
 * receives, and changes nothing on the BankSecuritiesActivity it holds.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankSecuritiesDismissListener
  implements DialogInterface.OnClickListener
{
  final BankSecuritiesActivity activity;

  BankSecuritiesDismissListener(BankSecuritiesActivity paramBankSecuritiesActivity)
  {
    this.activity = paramBankSecuritiesActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
