/*
 * Click handler for a confirm dialog's view. It opens a message dialog listing the fund code and
 * the typed merge amount, with the activity as second argument, and then dismisses the dialog it
 * was built with.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

final class FundMergeConfirmListener
  implements View.OnClickListener
{
  final FundMergeActivity activity;
  final AlertDialog dialog;

  FundMergeConfirmListener(FundMergeActivity paramFundMergeActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramFundMergeActivity;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showMessageDialog("基金合并\n基金代码:" + this.activity.getFundCode() + "\n基金合并数量:" + this.activity.amountInput.getText().toString(), this.activity);
    this.dialog.dismiss();
  }
}
