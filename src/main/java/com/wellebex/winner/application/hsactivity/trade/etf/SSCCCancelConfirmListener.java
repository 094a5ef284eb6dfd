/*
 * Confirm button of the ETF amount dialog for types 4 and 5. It checks the typed amount against
 * the row's entrust_amount and keeps the dialog open on bad input. Otherwise it dismisses the
 * dialog and submits a create order (type 4) or a redeem order (type 5) for that amount, with
 * replies going to the screen's responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.network.TradeRequests2;

final class SSCCCancelConfirmListener implements View.OnClickListener {
    SSCCCancelConfirmListener(SSCCCancelClickListener outer, String amount, AlertDialog dialog, int type) {
        super();
        this.outer = outer;
        this.amount = amount;
        this.dialog = dialog;
        this.type = type;
    }

    final SSCCCancelClickListener outer;
    final String amount;
    final AlertDialog dialog;
    final int type;

    @Override
    public final void onClick(View v) {
        // Points the shared response back at the row chosen when the dialog opened, so the reads
        // below use that row.
        this.outer.activity.response.setRowIndex(this.outer.activity.withdrawState);

        long input_amount = NumberParser.parseLong(this.outer.activity.inputEditText.getText()
                .toString().trim(), 0);
        long rightAmount = NumberParser.parseLong(this.amount, 1);

        // The accepted range is 1 up to the row amount: with entrust_amount 1000, an input of 1500
        // or 0 shows the toast and leaves the dialog open for another try.
        if (input_amount <= 0 || input_amount > rightAmount) {
            this.outer.activity.showToast("委托数量有误，请重新输入");
            return;
        }

        dialog.dismiss();
        String entrust_no = this.outer.activity.response.getString("entrust_no");

        if (type != 4
                && type != 5) {
            if (entrust_no == null || entrust_no.trim().length() <= 0) {
                this.outer.activity.showToast("数据错误！缺少委托号");
                return;
            }
        }
        this.outer.activity.showProgressDialog();

        // 提交委托
        String exchange_type = this.outer.activity.response.getString("exchange_type");
        if (type == 4) {
            TradeRequests2.submitEtfCreate(this.outer.activity.responseCallback,
                    input_amount, exchange_type, entrust_no,
                    this.outer.activity.response);
        } else if (type == 5) {
            TradeRequests2.submitEtfRedeem(this.outer.activity.responseCallback,
                    input_amount, exchange_type, entrust_no,
                    this.outer.activity.response);
        }
    }

}
