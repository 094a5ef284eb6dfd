/*
 * Used on the verify-code page: starts registration and finishes the login activity, removing it
 * from the back stack.
 */
package com.wellebex.winner.userinfo.login;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.userinfo.register.UserRegisterActivity;

final class RegisterClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    RegisterClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
