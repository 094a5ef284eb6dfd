/*
 * Confirm button of the security-info dialog. It dismisses that dialog first and then continues
 * the login through HTLoginActivity.navigateAfterLogin with the handler's activity.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class SafetyInfoConfirmListener
        implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    SafetyInfoConfirmListener(LoginResultHandler paramLoginHandler) {
        handler = paramLoginHandler;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        HTLoginActivity.navigateAfterLogin(handler.activity);
    }
}
