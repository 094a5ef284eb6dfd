/*
 * One-shot dialog button handler: on its first click it dismisses the dialog and passes the
 * captured ResponsePacket to EntrustActivity.sendEntrust. The handled flag stops later clicks on
 * the same instance from sending it again.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;

final class EntrustRetryDialogListener
  implements DialogInterface.OnClickListener
{
  final EntrustActivity activity;
  final ResponsePacket request;
  private boolean handled = false;

  EntrustRetryDialogListener(EntrustActivity paramEntrustActivity, ResponsePacket paramResponsePacket)
  {
    this.activity = paramEntrustActivity;
    this.request = paramResponsePacket;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (!this.handled)
    {
      this.handled = true;
      paramDialogInterface.dismiss();
      this.activity.sendEntrust(this.request);
    }
  }
}
