/*
 * Answers the send-code request: on a successful status it starts the resend countdown through the
 * activity's handler and shows the code-sent tip, then hands the response to the base class.
 */
package com.wellebex.winner.userinfo.login;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.a.VerifyCodeTips;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class SendCodeCallback extends UserInfoCallback {
    final SendCodeClickListener clickListener;

    SendCodeCallback(SendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            clickListener.activity.handler.post(new StartVerifyTask(this));
            VerifyCodeTips.showCodeSent();
        }
        super.onResponse(call, response);
    }
}
