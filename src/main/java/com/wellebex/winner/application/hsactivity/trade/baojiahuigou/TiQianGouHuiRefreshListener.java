/*
 * On any dialog button, dismisses the dialog and calls the activity's submitReservation with "0"
 * and null as the third argument.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiRefreshListener
  implements DialogInterface.OnClickListener
{
  final TiQianGouHuiActivity activity;

  TiQianGouHuiRefreshListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    TiQianGouHuiActivity.submitReservation(this.activity, "0", null);
  }
}
