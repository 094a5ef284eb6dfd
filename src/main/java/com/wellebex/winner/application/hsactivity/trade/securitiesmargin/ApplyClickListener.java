/*
 * Click handler for a contract row's apply button: it makes the clicked row current in the
 * activity's response and asks for confirmation in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.view.View;

final class ApplyClickListener
  implements View.OnClickListener
{
  final FinaceContractActivity activity;

  ApplyClickListener(FinaceContractActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The view's tag must be an Integer row index; it is stored on the activity and also selects
    // the response row that the dialog and later handlers read.
    this.activity.contractStatus = ((Integer)view.getTag()).intValue();
    this.activity.response.setRowIndex(this.activity.contractStatus);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle("提示");
    String entrustNo = this.activity.response.getString("entrust_no");

    // The entrust number is shown only when it is non-blank after trimming.
    if ((entrustNo != null) && (entrustNo.trim().length() > 0)){
      builder.setMessage("是否申请? 委托号：" + entrustNo);
    }else{
      builder.setMessage("是否申请?");
    }
      builder.setPositiveButton("确定", this.activity.getPositiveButtonOnClickListener());
      builder.setNegativeButton("取消", this.activity.getPositiveButtonOnClickListener());
      builder.show();
  }
}
