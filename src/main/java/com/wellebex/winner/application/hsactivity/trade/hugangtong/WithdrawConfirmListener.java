/*
 * Sends the cancel-order request when the withdraw dialog's positive button is pressed, for the
 * entrust number of the row that WithdrawClickListener selected; the reply goes to the activity's
 * responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

import com.wellebex.sdk.net.packet.data.trade.request.WithdrawRequest;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final HKWithdrawActivity activity;

    WithdrawConfirmListener(HKWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String entrustNo = this.activity.response.getValue("entrust_no");
            // Without an entrust number no request is sent and a toast reports the missing number
            // instead; the progress dialog appears only when a request goes out.
            if (entrustNo != null && entrustNo.trim().length() > 0) {
                this.activity.showProgressDialog();
                WithdrawRequest request = new WithdrawRequest();
                request.setBizType("G");
                request.setEntrustNo(entrustNo);
                TradeRequests2.sendCommandNoForce(request, this.activity.responseCallback);
            } else {
                this.activity.showToast("数据错误！缺少委托号");
            }
        }
    }
}
