/*
 * Handles a tap on a withdraw row button: it selects the row named by the view's tag in the stored
 * reply and asks the user to confirm cancelling that order.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawClickListener implements android.view.View.OnClickListener {
    final HKWithdrawActivity activity;

    WithdrawClickListener(HKWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag has to hold an Integer row index, and the index is also saved on the activity.
        activity.index = (Integer) view.getTag();
        activity.response.selectRow(activity.index);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("提示");
        String entrustNo = activity.response.getValue("entrust_no");
        // A missing or blank entrust number gives the plain question without a number.
        if (entrustNo != null && entrustNo.trim().length() > 0) {
            dialog.setMessage("是否撤单? 委托号：" + entrustNo);
        } else {
            dialog.setMessage("是否撤单?");
        }
        dialog.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
        dialog.setNegativeButton("取消", activity.getPositiveButtonOnClickListener());
        dialog.show();
    }
}
