/*
 * Dialog button handler for AssignTradeActivity that closes the dialog and turns the activity's
 * okButton back on, so the user can submit again after backing out.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class AssignTradeDismissListener
  implements DialogInterface.OnClickListener
{
  final AssignTradeActivity activity;

  AssignTradeDismissListener(AssignTradeActivity paramAssignTradeActivity)
  {
    this.activity = paramAssignTradeActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.okButton.setEnabled(true);
  }
}
