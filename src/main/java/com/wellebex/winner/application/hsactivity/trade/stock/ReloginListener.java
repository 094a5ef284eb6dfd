/*
 * Dialog button handler for PasswordActivity that removes the current account from the quote store
 * and then opens the screen with id "1-4". PasswordActivity itself is not finished here.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class ReloginListener
  implements DialogInterface.OnClickListener
{
  final PasswordActivity activity;

  ReloginListener(PasswordActivity paramPasswordActivity)
  {
    this.activity = paramPasswordActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AppContext.getInstance().getQuoteStore().removeCurrentAccount();
    ActivityNavigator.openActivityById(this.activity, "1-4");
  }
}
