/*
 * Opens the forgotten-password screen from the password page; the login activity is not finished,
 * so pressing back returns to it.
 */
package com.wellebex.winner.userinfo.login;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.userinfo.setting.UserForgetActivity;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    ForgetPasswordClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, UserForgetActivity.class);
        activity.startActivity(intent);
    }
}
