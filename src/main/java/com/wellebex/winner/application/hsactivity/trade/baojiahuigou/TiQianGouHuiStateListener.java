/*
 * On any dialog button, dismisses the dialog and calls the activity's submitReservation with "1"
 * and null as the third argument.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiStateListener
  implements DialogInterface.OnClickListener
{
  final TiQianGouHuiActivity activity;

  TiQianGouHuiStateListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    TiQianGouHuiActivity.submitReservation(this.activity, "1", null);
  }
}
