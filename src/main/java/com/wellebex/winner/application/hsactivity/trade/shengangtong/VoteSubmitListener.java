/*
 * Submit-button handler for the vote form: invalid input gets an error dialog from validateInput,
 * and valid input opens a confirm dialog whose OK sends the vote.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.view.View;

final class VoteSubmitListener
  implements View.OnClickListener
{
  final SHVoteDeclarationActivity activity;

  VoteSubmitListener(SHVoteDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (SHVoteDeclarationActivity.validateInput(this.activity))
      this.activity.showConfirmDialog("提示", "确定提交申报?", new VoteConfirmListener(this), true);
  }
}
