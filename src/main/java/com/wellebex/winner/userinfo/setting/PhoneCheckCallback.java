/*
 * Handles the reply to the phone lookup started by PhoneTextWatcher and sets UserForgetActivity's
 * prefilled flag. The send-code and submit listeners read that flag. Only a successful reply with
 * result "0" sets it to false.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PhoneCheckCallback extends UserInfoCallback {

    final PhoneTextWatcher owner;

    PhoneCheckCallback(PhoneTextWatcher watcher) {
        this.owner = watcher;
    }

    /**
     * A network failure leaves sending allowed, so a lookup that cannot run does not block the
     * form.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        owner.activity.prefilled = true;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String json = response.body().string();
            UserInfoBean.Result result = parseResult(json);
            // A missing or unreadable result leaves sending allowed.
            if (result != null && "0".equals(result.result)) {
                owner.activity.prefilled = false;
                StringUtils.showToast("手机号不存在");
            } else {
                owner.activity.prefilled = true;
            }
        } else {
            // Non-2xx replies also leave sending allowed.
            owner.activity.prefilled = true;
        }
        // This class does not call the superclass onResponse, so it closes the response itself.
        response.close();
    }
}
