/*
 * Asks the user to confirm before cancelling an order on the new withdraw screen.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.view.View;

// 撤单点击监听
final class NewWithdrawClickListener implements View.OnClickListener {
    final RZDXNewWithdrawActivity activity;

    NewWithdrawClickListener(RZDXNewWithdrawActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Each cancel button carries its row index as an Integer tag. That index is stored and
        // moves the response cursor, so the dialog text and the later confirmation read the same
        // row.
        activity.actionCode = (Integer) v.getTag();
        activity.response.setRowIndex(activity.actionCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle("提示");
        String entrustNo = activity.response
        .getString("entrust_no");
        // A missing or blank entrust number still shows the dialog, just without the number.
        // NewWithdrawConfirmListener rejects that case again before sending anything.
        builder.setMessage((entrustNo != null && entrustNo.trim()
                .length() > 0) ? ("是否撤单?" + " 委托号：" + entrustNo) : "是否撤单?");
        builder.setPositiveButton("确定",
                activity.getPositiveButtonOnClickListener());
        builder.setNegativeButton("取消",
                activity.getPositiveButtonOnClickListener());
        builder.show();

    }
}
