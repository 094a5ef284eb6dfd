/*
 * Dialog click listener that continues the login through HTLoginActivity.navigateAfterLogin.
 * LoginResultHandler attaches it to the non-cancellable notice in its margin-trading branch.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class ProceedLoginListener
        implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    ProceedLoginListener(LoginResultHandler paramLoginHandler) {
        handler = paramLoginHandler;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        HTLoginActivity.navigateAfterLogin(handler.activity);
    }
}
