/*
 * A dialog click handler that erases the account history through LoginActivity.clearAccountHistory
 * and then calls finishLoginFlow. The pressed button is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class ClearAccountListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ClearAccountListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginActivity.clearAccountHistory(activity);
        activity.finishLoginFlow();
    }
}
