/*
 * Closes the login screen when the delete icon is tapped, by finishing the activity it was built
 * with.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    CloseClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
