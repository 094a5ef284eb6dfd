package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

/**
 * OK button of the cancel prompt for types other than 4 and 5. It sends a component query using
 * the selected row's entrust number.
 */
final class SSCCCancelOkListener implements View.OnClickListener {
    SSCCCancelOkListener(SSCCCancelClickListener outer, AlertDialog dialog) {
        super();
        this.outer = outer;
        this.dialog = dialog;
    }

    final SSCCCancelClickListener outer;
    final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // 校验 & 确认菜单
        String entrust_no = this.outer.activity.response.getString("entrust_no");

        Integer.valueOf(this.outer.activity.activityType).intValue();
        if (entrust_no != null && entrust_no.trim().length() > 0) {
            this.outer.activity.showProgressDialog();

            String exchange_type = this.outer.activity.response.getString("exchange_type");
            TradeRequests2.queryEtfComponent(this.outer.activity.responseCallback,
                    exchange_type, entrust_no,
                    this.outer.activity.response);
        } else {
            this.outer.activity.showToast("数据错误！缺少委托号");
        }
        // The dialog is dismissed in both branches, including when only the missing-number toast
        // is shown.
        dialog.dismiss();
    }

}
