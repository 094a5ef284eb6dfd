package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiQueryListener
  implements DialogInterface.OnClickListener
{
  final TiQianGouHuiActivity activity;

  TiQianGouHuiQueryListener(TiQianGouHuiActivity paramTiQianGouHuiActivity)
  {
    this.activity = paramTiQianGouHuiActivity;
  }

  /**
   * Ignores which button was pressed. It dismisses the dialog, then calls the activity's accessor
   * with an empty string.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    TiQianGouHuiActivity.access$3900(this.activity, "");
  }
}
