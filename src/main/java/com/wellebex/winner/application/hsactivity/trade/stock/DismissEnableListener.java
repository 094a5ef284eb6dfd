/*
 * Dialog button handler for QuanZhengActivity that closes the dialog and turns okButton back on,
 * letting the user submit again after declining.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class DismissEnableListener
  implements DialogInterface.OnClickListener
{
  final QuanZhengActivity activity;

  DismissEnableListener(QuanZhengActivity paramQuanZhengActivity)
  {
    this.activity = paramQuanZhengActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.okButton.setEnabled(true);
  }
}
