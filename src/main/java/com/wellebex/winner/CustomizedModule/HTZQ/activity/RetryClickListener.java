/*
 * Dialog click handler that, for any button, hands the login activity to the static openLimitPage
 * helper, like the reconnect handler.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    RetryClickListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HTLoginActivity.openLimitPage(activity);
    }
}
