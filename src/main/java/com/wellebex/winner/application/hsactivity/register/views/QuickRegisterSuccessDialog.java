/*
 * A Runnable that shows a non-cancelable success dialog for quick registration. Its OK button gets
 * a QuickRegisterConfirmListener built from this object, which reads this object's result and view
 * fields to save the user data.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.trades.R;

/**
 * 成功回调
 */
final class QuickRegisterSuccessDialog implements Runnable {
    final LoginRequest result;
    final QuickRegisterView view;

    QuickRegisterSuccessDialog(QuickRegisterView view, LoginRequest result){
        this.view = view;
        this.result = result;
    }

    @Override
    public final void run(){
        // Because the dialog is not cancelable, the user has to press OK, and that runs the
        // listener that saves the data.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext()).setIcon(
                android.R.drawable.ic_dialog_info).setCancelable(false).setTitle(
                R.string.dialog_title_waring_defalut).setMessage(
                "一键注册成功！");
        builder.setPositiveButton(android.R.string.ok, new QuickRegisterConfirmListener(this));
        builder.create().show();
    }
}
