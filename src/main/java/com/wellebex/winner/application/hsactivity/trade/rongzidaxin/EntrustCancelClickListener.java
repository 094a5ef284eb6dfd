/*
 * Asks for confirmation before acting on one row of the back activity's response list. The tapped
 * view's Integer tag supplies the row index.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.view.View;

final class EntrustCancelClickListener implements android.view.View.OnClickListener {
    final RZDXStockBackActivity activity;

    EntrustCancelClickListener(RZDXStockBackActivity rzdxStockBackActivity) {
        activity = rzdxStockBackActivity;
    }

    public final void onClick(View view) {
        // The tag must be an Integer. The row is stored in pendingRequestCode, and the shared
        // response is moved to it; StockBackConfirmListener later reads that same row without
        // moving it.
        activity.pendingRequestCode = ((Integer) view.getTag()).intValue();
        activity.response.setRowIndex(activity.pendingRequestCode);
        String s = (new StringBuilder()).append("是否").append(
                activity.actionName).append("?").toString();
        String s1 = activity.response.getString("entrust_no");
        // The order number is added to the prompt only when the row has a non-blank entrust_no.
        if (s1 != null && s1.trim().length() > 0)
            s = (new StringBuilder()).append(s).append(" 委托号：").append(
                    s1).toString();
        (new AlertDialog.Builder(activity)).setTitle("提示")
                .setMessage(s).setPositiveButton("确定",
                        activity.getPositiveButtonOnClickListener()).setNegativeButton(
                        "取消", activity.getPositiveButtonOnClickListener()).show();
    }
}
