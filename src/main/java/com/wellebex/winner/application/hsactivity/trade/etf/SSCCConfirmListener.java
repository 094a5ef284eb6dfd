/*
 * Positive-button handler of the screen's confirm dialog, working on the current row of the
 * activity's response. Types other than 4 and 5 need a non-blank entrust number. The row's full
 * entrust_amount is submitted as an ETF create for type 4 or an ETF redeem for type 5. Every other
 * type sends an ETF component query instead, and all replies go to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.network.TradeRequests2;

final class SSCCConfirmListener implements DialogInterface.OnClickListener {
    SSCCConfirmListener(SSCCActivity activity) {
        super();
        this.activity = activity;
    }

    final SSCCActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String entrust_no = this.activity.response.getString("entrust_no");
            // activityType is kept as a string; a non-numeric value makes Integer.valueOf throw
            // before anything is sent.
            int activityType = Integer.valueOf(this.activity.activityType);
            if (activityType != 4
                    && activityType != 5) {
                if (entrust_no == null || entrust_no.trim().length() <= 0) {
                    this.activity.showToast("数据错误！缺少委托号");
                    return;
                }
            }
            // The progress dialog opens only after the entrust-number check passes, so a missing
            // number opens no progress dialog.
            this.activity.showProgressDialog();

            // 提交委托
            String exchange_type = this.activity.response.getString("exchange_type");
            long amount = NumberParser.parseLong(this.activity.response.getString("entrust_amount"), 0);
            if (activityType == 4) {
                TradeRequests2.submitEtfCreate(this.activity.responseCallback, amount,
                        exchange_type, entrust_no,
                        this.activity.response);
            } else if (activityType == 5) {
                TradeRequests2.submitEtfRedeem(this.activity.responseCallback, amount,
                        exchange_type, entrust_no,
                        this.activity.response);
            } else {
                TradeRequests2.queryEtfComponent(this.activity.responseCallback,
                        exchange_type, entrust_no,
                        this.activity.response);
            }
        }
    }

}
