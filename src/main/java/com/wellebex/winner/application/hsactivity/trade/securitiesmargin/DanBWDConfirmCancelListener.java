package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * Cancel button of the detail dialog, and the dialog's cancel by the back key. It submits nothing
 * and re-enables the OK button that was disabled when the dialog opened.
 */
final class DanBWDConfirmCancelListener
  implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
  final DanBWDOkClickListener owner;

  DanBWDConfirmCancelListener(DanBWDOkClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.owner.owner.okButton.setEnabled(true);
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.owner.owner.okButton.setEnabled(true);
  }
}
