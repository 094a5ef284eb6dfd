/*
 * Switches the pager to page 0, the verify-code page added first in initData, and focuses its
 * phone field.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

final class PhoneTabClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    PhoneTabClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(0, true);
        this.activity.phoneInput.requestFocus();
    }
}
