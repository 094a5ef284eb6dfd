/*
 * OK button of the detail dialog shown in submit mode; it closes the dialog, submits through
 * DanBWDActivity.submitOrder and re-enables the OK button.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWDConfirmOkListener
  implements DialogInterface.OnClickListener
{
  final DanBWDOkClickListener owner;

  DanBWDConfirmOkListener(DanBWDOkClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    DanBWDActivity.submitOrder(this.owner.owner);
    this.owner.owner.okButton.setEnabled(true);
  }
}
