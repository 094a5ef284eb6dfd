package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class VoteSuccessDismissListener
  implements DialogInterface.OnClickListener
{
  final VoteDeclarationHandler handler;

  VoteSuccessDismissListener(VoteDeclarationHandler paramVoteDeclarationHandler)
  {
    this.handler = paramVoteDeclarationHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int which)
  {
    // Clears the form after the SH success dialog is acknowledged.
    SHVoteDeclarationActivity.resetForm(this.handler.activity);
    paramDialogInterface.dismiss();
  }
}
