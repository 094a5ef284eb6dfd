/*
 * Routes clicks on an IfsRegisterView: the get-verify-code button triggers
 * sendVerificationCodeRequest and the register button triggers register.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 给控件添加点击动作处理
 */
final class IfsRegisterClickListener implements View.OnClickListener {

    final IfsRegisterView view;

    IfsRegisterClickListener(IfsRegisterView view){
        this.view = view;
    }


    @Override
	public final void onClick(View v){
        int id = v.getId();
        // Any id other than these two falls through with no action.
        if (id == R.id.register_get_verify) {
            view.sendVerificationCodeRequest();
        } else if (id == R.id.btn_register) {
            view.register();
        }
	}
}
