/*
 * A Runnable that shows a cancelable warning dialog on the QuickRegisterView's context, with a
 * prompt to register manually appended after the error info from the failed LoginRequest.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.trades.R;

/**
 * 失败回调
 */
final class QuickRegisterFailDialog implements Runnable {
    final QuickRegisterView view;
    final LoginRequest result;

    QuickRegisterFailDialog(QuickRegisterView view, LoginRequest result){
        this.view = view;
        this.result = result;
    }

    @Override
    public final void run(){
        String errorInfo = result.getErrorInfo();
        // If the error info is null, string concatenation puts the text "null" in front of the
        // prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext()).setIcon(
                android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(
                R.string.dialog_title_waring_defalut).setMessage(
                errorInfo + "一键注册失败，请手动注册"
        );
        // A null listener means pressing OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }
}
