package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class EntrustRefreshListener
  implements DialogInterface.OnClickListener
{
  final EntrustActivity activity;

  EntrustRefreshListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Any button only sets the progress state.
    this.activity.setProgressVisible(true);
  }
}
