/*
 * Handles a click on a row's cancel control in LoanWithdrawActivity. It stores the row index from
 * the view's tag on the activity and moves the activity's response to that row. It then shows a
 * confirmation dialog that includes the row's entrust_no when one is present.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击撤单时弹出确认对话框
 */
final class LoanWithdrawCancelListener implements View.OnClickListener {

    final LoanWithdrawActivity activity;

    LoanWithdrawCancelListener(LoanWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an Integer; a missing or non-Integer tag fails on this cast.
        activity.rowIndex = (Integer) v.getTag();
        activity.response.setRowIndex(activity.rowIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        String entrustNo = activity.response.getString("entrust_no");
        // A blank or whitespace-only number falls back to the plain question.
        if (entrustNo != null && entrustNo.trim().length() > 0) {
            builder.setMessage("是否撤单? 委托号：" + entrustNo);
        } else {
            builder.setMessage("是否撤单?");
        }
        builder.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
        builder.setNegativeButton("取消", activity.getPositiveButtonOnClickListener());
        builder.show();
    }
}
