/*
 * The OK handler of the security-information dialog. It dismisses the dialog, then continues the
 * login through LoginActivity.attemptAccountSubmit on the owning handler's activity.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class SecurityInfoOkListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler owner;

    SecurityInfoOkListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginActivity.attemptAccountSubmit(owner.activity);
    }
}
