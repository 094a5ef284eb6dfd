/*
 * Opens a cancel-order confirmation for one row of the withdraw activity's query result, the row
 * being picked by the clicked view's tag.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.view.View;

final class CancelOrderClickListener implements View.OnClickListener {
  final FundWithdrawActivity owner;
  
  CancelOrderClickListener(FundWithdrawActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view) {
    // The tag must be an Integer row index. It is kept in selectedRow so later dialog handling
    // acts on the same row, and the cursor is moved there before any field is read.
    this.owner.selectedRow = ((Integer)view.getTag()).intValue();
    this.owner.response.setIndex(this.owner.selectedRow);
    String entrustNo = this.owner.response.getString("entrust_no");
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
    builder.setTitle("撤单确认");
    // Lists that row's entrust number, fund code, name, balance and shares, one per line.
    builder.setMessage("委托编号：" + entrustNo + "\n基金代码：" + this.owner.response.getString("fund_code") + "\n基金名称: " + this.owner.response.getString("fund_name") + "\n委托价格: " + this.owner.response.getString("balance") + "\n撤单数量: " + this.owner.response.getString("shares"));
    builder.setPositiveButton("确定", this.owner.getPositiveButtonOnClickListener());
    builder.setNegativeButton("取消", this.owner.getPositiveButtonOnClickListener());
    builder.show();
  }
}
