/*
 * Handles the server reply to a password reset request. A reply that parses to result "0" closes
 * UserForgetActivity and reports success. Any other successful reply shows a failure toast.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class ForgetPasswordCallback extends UserInfoCallback {

    final ForgetPasswordSubmitListener owner;

    ForgetPasswordCallback(ForgetPasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx reply shows no toast here, and the screen stays open.
        if (response.isSuccessful()) {
            String json = response.body().string();
            UserInfoBean.Result result = parseResult(json);
            // Any result other than "0", or none, counts as failure, even with HTTP success.
            if (result == null || !"0".equals(result.result)) {
                StringUtils.showToast("操作失败");
            } else {
                // The activity is reached through the submit listener that created this callback.
                owner.activity.finish();
                StringUtils.showToast("操作成功");
            }
        }
        // The superclass handler runs on every path, after the reply body has been read.
        super.onResponse(call, response);
    }
}
