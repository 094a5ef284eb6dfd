/*
 * A dialog click handler that runs LoginActivity.clearStoredCaches and then finishLoginFlow. Since
 * which is never checked, any button that uses it does both.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class ClearPasswordListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ClearPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginActivity.clearStoredCaches(activity);
        activity.finishLoginFlow();
    }
}
