package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * Cancel button outside submit mode. It closes the dialog without submitting and re-enables the OK
 * button.
 */
final class DanBWDConfirmDismissListener
  implements DialogInterface.OnClickListener
{
  final DanBWDOkClickListener owner;

  DanBWDConfirmDismissListener(DanBWDOkClickListener paramDanBWDOkClickListener)
  {
    this.owner = paramDanBWDOkClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.owner.owner.okButton.setEnabled(true);
  }
}
