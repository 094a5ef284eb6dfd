/*
 * Dialog click handler that sets two true limit flags on the login activity's own intent, then
 * opens the page under a route key for a result.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class LoginLimitClickListener implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    LoginLimitClickListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This changes the activity's intent itself, not a copy.
        Intent intent = activity.getIntent();
        intent.putExtra("limit_from_loginactivity", true);
        intent.putExtra("limit_trade_login_about", true);
        ActivityNavigator.openActivityForResult(activity, "1-21-4-27-1",
                intent);

    }
}
