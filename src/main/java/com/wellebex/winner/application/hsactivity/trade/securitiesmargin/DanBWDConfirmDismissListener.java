package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * Cancel button outside submit mode, and that dialog's cancel by the back key. It closes the
 * dialog without submitting and re-enables the OK button.
 */
final class DanBWDConfirmDismissListener
  implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
  final DanBWDOkClickListener owner;

  DanBWDConfirmDismissListener(DanBWDOkClickListener listener)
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
