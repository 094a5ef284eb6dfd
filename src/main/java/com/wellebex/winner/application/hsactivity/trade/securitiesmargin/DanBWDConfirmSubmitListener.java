/*
 * OK button of the detail dialog shown outside submit mode; it closes the dialog, sends through
 * DanBWDActivity.submitWithoutConfirm and re-enables the OK button disabled before showing.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWDConfirmSubmitListener
  implements DialogInterface.OnClickListener
{
  final DanBWDOkClickListener owner;

  DanBWDConfirmSubmitListener(DanBWDOkClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    DanBWDActivity.submitWithoutConfirm(this.owner.owner);
    this.owner.owner.okButton.setEnabled(true);
  }
}
