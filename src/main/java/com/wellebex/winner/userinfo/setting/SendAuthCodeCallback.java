/*
 * On an HTTP success, posts StartAuthTaskRunnable to the activity's handler so the countdown is
 * set up there, and shows the code-sent tip; super.onResponse runs whatever the status.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.a.VerifyCodeTips;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class SendAuthCodeCallback extends UserInfoCallback {
    final SendAuthCodeClickListener owner;

    SendAuthCodeCallback(SendAuthCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            owner.activity.handler.post(new StartAuthTaskRunnable(this));
            VerifyCodeTips.showCodeSent();
        }
        super.onResponse(call, response);
    }
}
