/*
 * Runs on the UI thread to report the result of an entrust order sent from the assign trade
 * screen. It closes the progress dialog and toasts the error text when the message has a nonzero
 * priority. Otherwise, and only for status 302 with a non-null payload, it parses the payload as
 * an order dataset and toasts success or failure.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request3.EntrustOrderRequest;

final class AssignResultRunnable implements Runnable {
    final AssignTradeHandler handler;
    final Message message;

    AssignResultRunnable(AssignTradeHandler assignTradeHandler, Message message) {
        this.handler = assignTradeHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        ProtocolMessage res = (ProtocolMessage) this.message.obj;
        this.handler.activity.dismissProgressDialog();
        if (res.getPriority() != 0) {
            Toast.makeText(this.handler.activity, res.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        int errorId = res.getStatus();
        byte[] msg = res.getPayload();
        if (msg == null) {
            return;
        }
        switch (errorId) {
            case 302:
                EntrustOrderRequest response3 = new EntrustOrderRequest(msg);
                if (response3.getDataset() != null) {
                    // A dataset with zero rows counts as a failed entrust, while a null dataset
                    // shows no toast at all.
                    if (response3.getRowCount() > 0) {
                        this.handler.activity.showToast("委托成功！");
                        return;
                    } else {
                        this.handler.activity.showToast("委托失败！");
                        return;
                    }
                }
                return;
        }
    }
}
