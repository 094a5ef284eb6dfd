/*
 * Clears the vote form and closes the dialog after a successful declaration when
 * StringUtils.isShMarket() is true, so the next vote starts empty.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class VoteSuccessDismissListener
  implements DialogInterface.OnClickListener
{
  final VoteDeclarationHandler handler;

  VoteSuccessDismissListener(VoteDeclarationHandler handler)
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
