/*
 * Handles the reply to the SMS code request. On success it starts the resend countdown on the
 * activity's handler and shows the code-sent tip.
 */
package com.wellebex.winner.userinfo.setting;

import java.io.IOException;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.a.VerifyCodeTips;
import okhttp3.Call;
import okhttp3.Response;

final class SendCodeCallback extends UserInfoCallback {

    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The countdown is posted to the activity's handler rather than started in this
            // callback.
            owner.activity.handler.post(new SendCodeRunnable(this));
            VerifyCodeTips.showCodeSent();
        }
        // The superclass handler runs whether or not the request succeeded.
        super.onResponse(call, response);
    }
}
