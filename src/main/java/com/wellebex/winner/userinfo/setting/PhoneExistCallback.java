/*
 * Receives the answer to the number-availability check and records it in the activity's counting
 * flag, which the send-code and submit listeners read to block their flow. Result "1" sets the
 * flag and shows a toast that the number exists; every other outcome, including HTTP errors and
 * network failure, clears it.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PhoneExistCallback extends UserInfoCallback {
    final PhoneNumberTextWatcher owner;

    PhoneExistCallback(PhoneNumberTextWatcher phoneNumberTextWatcher) {
        owner = phoneNumberTextWatcher;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        owner.activity.counting = false;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean exist = false;
        if (response.isSuccessful()) {
            UserInfoBean.Result result = parseResult(response.body().string());
            // Only "1" means the number is taken; a missing or unreadable result is not.
            if (result != null && "1".equals(result.result)) {
                exist = true;
            }
            if (exist) {
                owner.activity.counting = true;
                StringUtils.showToast("手机号已经存在");
            } else {
                owner.activity.counting = false;
            }
        } else {
            owner.activity.counting = false;
        }
        // The response is closed here instead of through super.onResponse, after the body has been
        // read on the success path.
        response.close();
    }

}
