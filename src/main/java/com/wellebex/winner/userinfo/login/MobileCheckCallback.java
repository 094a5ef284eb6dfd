/*
 * Turns the phone-check reply into the activity's phoneRegistered flag, which LoginClickListener
 * consults before a password login.
 */
package com.wellebex.winner.userinfo.login;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;


final class MobileCheckCallback extends UserInfoCallback {
    final MobileTextWatcher textWatcher;

    MobileCheckCallback(MobileTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        this.textWatcher.activity.phoneRegistered = true;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body().string();
            UserInfoBean.Result result = parseResult(body);
            // Only a parsed result equal to SUCESS marks the number as unregistered; a non-2xx
            // status, a network failure or a null or other result leaves it true, so a failed
            // check does not block login.
            if (result != null && UserInfoBean.SUCESS.equals(result.result)) {
                this.textWatcher.activity.phoneRegistered = false;
            } else {
                this.textWatcher.activity.phoneRegistered = true;
            }
        } else {
            this.textWatcher.activity.phoneRegistered = true;
        }
        // Closed here because this override does not pass the response on to the base class.
        response.close();
    }
}
