/*
 * A Runnable that shows a cancelable warning dialog on the RegisterView's context, using the error
 * info of the given LoginRequest as its message.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.trades.R;

/**
 * 错误信息回调
 */
final class RegisterErrorDialog implements Runnable {

    final RegisterView view;
    final LoginRequest result;

    RegisterErrorDialog(RegisterView view, LoginRequest result){
        this.view = view;
        this.result = result;
    }

    @Override
    public final void run(){
        String errorInfo = result.getErrorInfo();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext()).setIcon(
                android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(
                R.string.dialog_title_waring_defalut).setMessage(
                errorInfo
        );
        // A null click listener makes OK simply dismiss the dialog; nothing else happens after the
        // error is shown.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }
}
