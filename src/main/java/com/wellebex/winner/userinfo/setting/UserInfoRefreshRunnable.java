/*
 * Writes the phone number from the given user info into the activity's phone text when run.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.userinfo.bean.UserInfoBean;

/**
 * Shows the new phone number, masked the same way as in onResume, on the UI thread.
 */
final class UserInfoRefreshRunnable implements Runnable {
    final UserExInfoCallback owner;
    final UserInfoBean.UserExInfo userInfo;

    UserInfoRefreshRunnable(UserExInfoCallback callback, UserInfoBean.UserExInfo userInfo) {
        owner = callback;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        // The pattern hides the middle four of eleven digits, so 12345678901 becomes 123****8901;
        // a value with no such run of digits is shown unchanged.
        owner.activity.phoneText.setText(userInfo.mobile_tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }
}
