/*
 * "否" button of the plain confirmation dialog; it only closes the dialog, since that path never
 * disables the OK button.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWDDismissListener
  implements DialogInterface.OnClickListener
{
  final DanBWDOkClickListener owner;

  DanBWDDismissListener(DanBWDOkClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
