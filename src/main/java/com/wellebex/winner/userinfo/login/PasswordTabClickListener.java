/*
 * Switches the pager to page 1, the password page added second in initData, and focuses its phone
 * field.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

final class PasswordTabClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    PasswordTabClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(1, true);
        this.activity.phoneInputPwd.requestFocus();
    }
}
