package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

/**
 * Dialog button handler for TDEntrustQueryActivity. The button index is ignored, so every button
 * leads to the same call.
 */
final class EntrustQueryDialogListener
  implements DialogInterface.OnClickListener
{
  final TDEntrustQueryActivity activity;

  EntrustQueryDialogListener(TDEntrustQueryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    TDEntrustQueryActivity.submitOperation(this.activity, "1", null);
  }
}
