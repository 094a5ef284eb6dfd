/*
 * Processes a balance query reply on the UI thread: it closes the progress dialog, clears the
 * passwords, and either shows the error text in a dialog or passes the status and payload to the
 * activity's handleResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class BankPostBalanceResponseRunnable implements Runnable {
    final BankPostBalanceResponseHandler handler;
    final Message message;

    BankPostBalanceResponseRunnable(BankPostBalanceResponseHandler bankPostBalanceResponseHandler, Message message) {
        this.handler = bankPostBalanceResponseHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        // Messages whose obj is null or not a ProtocolMessage are ignored here.
        if (this.message.obj != null && (this.message.obj instanceof ProtocolMessage)) {
            this.handler.activity.dismissProgressDialog();
            BankPostBalanceActivity.clearPasswords(this.handler.activity);
            ProtocolMessage msg = (ProtocolMessage) this.message.obj;
            // A nonzero priority is an error; its error text is stored as the warning and
            // shown.
            if (msg.getPriority() != 0) {
                this.handler.activity.WaringDialogMessage = msg.getErrorInfo();
                new AlertDialog.Builder(this.handler.activity).setIcon(17301543).setNegativeButton("关闭", new BankPostBalanceWarningListener(this)).setTitle("银行余额").setMessage(this.handler.activity.WaringDialogMessage).show();
                return;
            }
            // Only zero-priority replies get this far, so handleResponse never sees the error case
            // handled above.
            BankPostBalanceActivity.handleResponse(this.handler.activity, msg.getStatus(), msg.getPayload());
        }
    }
}
