/*
 * Dialog click listener that continues the login: any button press passes the handler's activity
 * to HTLoginActivity.navigateAfterLogin, whichever dialog or button fired it.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class AlertOkListener
        implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    AlertOkListener(LoginResultHandler paramLoginHandler) {
        handler = paramLoginHandler;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        HTLoginActivity.navigateAfterLogin(handler.activity);
    }
}
