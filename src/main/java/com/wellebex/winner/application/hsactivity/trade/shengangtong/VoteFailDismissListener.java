/*
 * Clears all six vote inputs and then closes the dialog; VoteDeclarationHandler attaches it to the
 * success dialog shown when StringUtils.isShMarket() is false.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class VoteFailDismissListener
  implements DialogInterface.OnClickListener
{
  final VoteDeclarationHandler handler;

  VoteFailDismissListener(VoteDeclarationHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SHVoteDeclarationActivity.resetForm(this.handler.activity);
    dialog.dismiss();
  }
}
