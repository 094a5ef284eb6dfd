package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiQueryListener
  implements DialogInterface.OnClickListener
{
  final TiQianGouHuiActivity activity;

  TiQianGouHuiQueryListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Ignores which button was pressed. It dismisses the dialog, then sends an immediate repurchase
   * with an empty amount.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    TiQianGouHuiActivity.submitImmediateRepurchase(this.activity, "");
  }
}
