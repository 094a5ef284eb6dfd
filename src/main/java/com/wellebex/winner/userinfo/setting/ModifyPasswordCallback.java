/*
 * Handles the reply to a password change: an HTTP success whose parsed result is "0" shows a
 * success toast and closes the owner's activity, and any other parsed result shows a failure
 * toast.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class ModifyPasswordCallback extends UserInfoCallback {
    final ModifyPasswordSubmitListener owner;

    ModifyPasswordCallback(ModifyPasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // A non-successful HTTP status shows no toast here; super.onResponse still runs on every
        // path.
        if (response.isSuccessful()) {
            UserInfoBean.Result result = parseResult(response.body().string());
            if (result != null && "0".equals(result.result)) {
                StringUtils.showToast("操作成功");
                owner.activity.finish();
            } else {
                StringUtils.showToast("操作失败");
            }
        }
        super.onResponse(call, response);
    }
}
