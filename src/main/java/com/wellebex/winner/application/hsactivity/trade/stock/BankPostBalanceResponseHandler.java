/*
 * Response callbacks for the bank balance query. Successful messages go to a
 * BankPostBalanceResponseRunnable on the UI thread; dispatch and finish both clear the entered
 * passwords, and finish also closes the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class BankPostBalanceResponseHandler extends ResponseHandler {
    final BankPostBalanceActivity activity;

    BankPostBalanceResponseHandler(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onSuccess(Message msg) {
        this.activity.runOnUiThread(new BankPostBalanceResponseRunnable(this, msg));
    }

    @Override
    public final void dispatchResponse(ProtocolMessage msg) {
        BankPostBalanceActivity.clearPasswords(this.activity);
        // Statuses 501 and 1012 are answered here with a dialog giving the activity's entrust
        // number; every other status goes to the base handler.
        if (msg.getStatus() == 501 || msg.getStatus() == 1012) {
            String message = "委托成功, 请到转账流水界面查询, 委托编号:" + this.activity.entrustNo;
            new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(message).show();
            return;
        }
        super.dispatchResponse(msg);
    }

    @Override
    public final void onFinished() {
        this.activity.dismissProgressDialog();
        BankPostBalanceActivity.clearPasswords(this.activity);
    }
}
