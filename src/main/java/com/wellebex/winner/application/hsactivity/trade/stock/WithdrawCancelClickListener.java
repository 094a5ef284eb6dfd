/*
 * Asks for confirmation before cancelling an order. The clicked row's tag gives its index, which
 * is stored as currentIndex and selects that row in the query result. The prompt adds the row's
 * entrust number when it has one.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawCancelClickListener implements View.OnClickListener {
    final STWithdrawActivity activity;

    WithdrawCancelClickListener(STWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.currentIndex = (Integer) v.getTag();
        // The query cursor must point at the chosen row before any getString read, or the
        // order number comes from another row.
        activity.response.setIndex(activity.currentIndex);
        AlertDialog.Builder ab = new AlertDialog.Builder(activity);
        ab.setTitle("提示");
        String entrustNo = activity.response.getString("entrust_no");
        // A null or blank entrust number leaves only the plain question.
        if (entrustNo == null || entrustNo.trim().length() <= 0) {
            ab.setMessage("是否撤单?");
        } else {
            ab.setMessage("是否撤单?" + " 委托号：" + entrustNo);
        }
        ab.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
        ab.setNegativeButton("取消", activity.getPositiveButtonOnClickListener());
        ab.show();
    }
}
