/*
 * Negative-button handler for the confirmation dialog built by ChangePasswordClickListener. It
 * only closes the dialog, so no request is sent and the typed fields stay as they were.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final ChangePasswordClickListener owner;

  DismissDialogListener(ChangePasswordClickListener paramChangePasswordClickListener)
  {
    this.owner = paramChangePasswordClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
