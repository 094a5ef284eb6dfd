/*
 * On any dialog button, dismisses the dialog and calls the activity's submitReservation with "0"
 * and the current text of its date field.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiFilterListener
  implements DialogInterface.OnClickListener
{
  final TiQianGouHuiActivity activity;

  TiQianGouHuiFilterListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    TiQianGouHuiActivity.submitReservation(this.activity, "0", this.activity.dateEdit.getText().toString());
  }
}
