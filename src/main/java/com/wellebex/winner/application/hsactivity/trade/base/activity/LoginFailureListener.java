/*
 * A dialog click handler that calls LoginActivity.attemptAccountSubmit for the owning handler's
 * activity, so that pressing the button carries the login flow on.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class LoginFailureListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler owner;

    LoginFailureListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginActivity.attemptAccountSubmit(owner.activity);
    }
}
