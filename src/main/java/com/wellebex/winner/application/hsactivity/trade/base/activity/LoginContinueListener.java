/*
 * A dialog click handler that continues the login by calling LoginActivity.attemptAccountSubmit
 * for the handler's activity, whichever button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class LoginContinueListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler owner;

    LoginContinueListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginActivity.attemptAccountSubmit(owner.activity);
    }
}
