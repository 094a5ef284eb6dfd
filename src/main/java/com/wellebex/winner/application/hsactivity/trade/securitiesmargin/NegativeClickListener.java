/*
 * Dialog button callback for the contract activity; its click takes no action and reads nothing
 * from the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class NegativeClickListener
  implements DialogInterface.OnClickListener
{
  final FinaceContractActivity activity;

  NegativeClickListener(FinaceContractActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
