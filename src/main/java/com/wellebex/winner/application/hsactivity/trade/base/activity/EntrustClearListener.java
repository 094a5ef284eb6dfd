/*
 * Dialog button handler for EntrustActivity that calls onRefresh and then refreshData on the
 * activity, in that order, ignoring which button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class EntrustClearListener
  implements DialogInterface.OnClickListener
{
  final EntrustActivity activity;

  EntrustClearListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.onRefresh();
    this.activity.refreshData();
  }
}
