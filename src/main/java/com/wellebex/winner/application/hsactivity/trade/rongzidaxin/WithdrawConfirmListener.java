/*
 * Sends the cancel request once the positive button is pressed. It rereads the entrust number from
 * the current response row, shows progress, sets the activity's withdraw command, and sends an
 * EntrustNoRequest whose reply goes to the activity's response callback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final RZDXWithdrawActivity activity;

    WithdrawConfirmListener(RZDXWithdrawActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
        if (whichButton == -1) {
            String entrustNo = activity.response
            .getString("entrust_no");
            // A blank number produces only a toast: no progress dialog is shown and no request is
            // sent.
            if (entrustNo == null || entrustNo.trim().length() <= 0) {
                activity.showToast("数据错误！缺少委托号");
                return;
            }

            activity.showProgressDialog();
            // handleResponse takes the next reply as the withdraw answer
            RZDXWithdrawActivity.setWithdrawCommand(activity);
            // The command is set before the request is built and sent, so it is already in place
            // whenever the reply arrives.
            EntrustNoRequest request = new EntrustNoRequest();
            request.setEntrustNo(entrustNo);
            TradeRequests2.sendCommandNoForce(
                    request, activity.responseCallback);

        }
    }
}
