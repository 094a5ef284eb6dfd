/*
 * Checks the three password fields of PasswordActivity when its button is clicked. Only if every
 * check passes does it ask for confirmation in an AlertDialog. That dialog's positive button hands
 * the entered strings to PasswordChangeConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final PasswordActivity activity;

  ChangePasswordClickListener(PasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    String oldPassword = this.activity.oldPwdEdit.getText().toString();
    String newPassword = this.activity.newPwdEdit.getText().toString();
    String confirmPassword = this.activity.confirmPwdEdit.getText().toString();
    // The checks run in order and stop at the first failure, so each click shows at most one
    // toast. A failure for an empty field keeps whatever was typed.
    if (TextUtils.isEmpty(oldPassword))
    {
      this.activity.showToast("请输入旧密码!");
    }
    else if (TextUtils.isEmpty(newPassword))
    {
      this.activity.showToast("请输入新密码!");
    }
    else if (TextUtils.isEmpty(confirmPassword))
    {
      this.activity.showToast("请输入确认密码!");
    }
    else if (!newPassword.equals(confirmPassword))
    {
      // A mismatch, or reusing the old password, clears all three fields and not just the faulty
      // one.
      this.activity.showToast("密码输入不一致,请重试!");
      this.activity.oldPwdEdit.setText("");
      this.activity.newPwdEdit.setText("");
      this.activity.confirmPwdEdit.setText("");
    }
    else if (newPassword.equals(oldPassword))
    {
      this.activity.showToast("新旧密码不能相同,请重试!");
      this.activity.oldPwdEdit.setText("");
      this.activity.newPwdEdit.setText("");
      this.activity.confirmPwdEdit.setText("");
    }
    else
    {
      // The strings are passed in the order confirm, old, new, matching
      // PasswordChangeConfirmListener's constructor.
      new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("是否修改密码").setPositiveButton("确定", new PasswordChangeConfirmListener(this, confirmPassword, oldPassword, newPassword)).setNegativeButton("返回", new DismissDialogListener(this)).show();
    }
  }
}
