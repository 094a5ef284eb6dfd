/*
 * Click listener that calls submit on its RegisterView when the clicked view has the activation
 * id; clicks on any other view do nothing.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 注册激活
 */
final class RegisterActivationClickListener implements View.OnClickListener {

    final RegisterView view;

    RegisterActivationClickListener(RegisterView view){
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (R.id.activation == v.getId()) {
            view.submit();
        }
    }
}
