/*
 * OK handler for the validation error dialog: it only dismisses, keeping every entered value so
 * the user can correct the failing field.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class VoteDismissListener
  implements DialogInterface.OnClickListener
{
  final SHVoteDeclarationActivity activity;

  VoteDismissListener(SHVoteDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
