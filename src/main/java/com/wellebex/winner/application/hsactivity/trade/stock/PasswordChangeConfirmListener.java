/*
 * Positive-button handler for the password-change confirmation. It reads the label shown by
 * pwdTypeSpinner and maps it to a kind code. It records the label on the activity, shows progress,
 * and sends the change request along with the activity's pwdType.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.widget.TextView;

import com.wellebex.winner.network.TradeRequests2;

final class PasswordChangeConfirmListener
  implements DialogInterface.OnClickListener
{
  final ChangePasswordClickListener owner;
  final String confirmPassword;
  final String oldPassword;
  final String newPassword;

  PasswordChangeConfirmListener(ChangePasswordClickListener owner, String confirmPassword, String oldPassword, String newPassword)
  {
    this.owner = owner;
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The spinner's selected view must be a TextView for this cast to succeed.
    String typeLabel = ((TextView)this.owner.activity.pwdTypeSpinner.getSelectedView()).getText().toString();
    // password kind code sent with the request
    String passwordKind;
    if (typeLabel.equals("通讯密码"))
      passwordKind = "3";
    else if (typeLabel.equals("交易密码"))
      passwordKind = "2";
    else
      passwordKind = "1";
    // selectedPwdType is stored before sending because PasswordResultRunnable puts it at the front
    // of the success message.
    this.owner.activity.selectedPwdType = typeLabel;
    this.owner.activity.showProgressDialog();
    TradeRequests2.changePassword(this.confirmPassword, this.oldPassword, this.newPassword, this.owner.activity.pwdType, passwordKind, this.owner.activity.responseHandler);
  }
}
