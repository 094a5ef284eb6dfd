/*
 * Used on the password page: opens the registration screen and finishes the login activity, so
 * backing out of registration does not return to login.
 */
package com.wellebex.winner.userinfo.login;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.userinfo.register.UserRegisterActivity;

final class RegisterButtonClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    RegisterButtonClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
