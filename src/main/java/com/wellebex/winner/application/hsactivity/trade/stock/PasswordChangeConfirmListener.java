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

  PasswordChangeConfirmListener(ChangePasswordClickListener paramChangePasswordClickListener, String paramString1, String paramString2, String paramString3)
  {
    this.owner = paramChangePasswordClickListener;
    this.confirmPassword = paramString1;
    this.oldPassword = paramString2;
    this.newPassword = paramString3;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The spinner's selected view is cast to TextView, and its label chooses the kind code. Any
    // label other than the two matched ones gives "1".
    String str1 = ((TextView)this.owner.activity.pwdTypeSpinner.getSelectedView()).getText().toString();
    // password kind code sent with the request
    String str2;
    if (str1.equals("通讯密码"))
      str2 = "3";
    else if (str1.equals("交易密码"))
      str2 = "2";
    else
      str2 = "1";
    // The label is kept so the result dialog can name which password changed.
    this.owner.activity.selectedPwdType = str1;
    // The result runnable dismisses this progress dialog when a ProtocolMessage reply arrives.
    this.owner.activity.showProgressDialog();
    TradeRequests2.signFundChargeWithEndDate(this.confirmPassword, this.oldPassword, this.newPassword, this.owner.activity.pwdType, str2, this.owner.activity.responseHandler);
  }
}
