/*
 * Handles the reply to a phone number change. Only an HTTP success with parsed result "0" counts:
 * the number captured at submit time is then saved as user_telephone, user_info_web_reload is set
 * to "0", a success toast appears and the activity finishes. Any other parsed result gives a
 * failure toast.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class ModifyPhoneCallback extends UserInfoCallback {
    final ModifyPhoneSubmitClickListener owner;
    final String mobile;

    ModifyPhoneCallback(ModifyPhoneSubmitClickListener owner, String mobile) {
        this.owner = owner;
        // The saved number is the one that was submitted, not whatever the phone field holds when
        // the reply arrives.
        this.mobile = mobile;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body().string();
            UserInfoBean.Result result = parseResult(body);
            if (result != null && "0".equals(result.result)) {
                AppContext.getInstance().getUserStore().putString("user_telephone", mobile);
                AppContext.getInstance().getUserStore().putString("user_info_web_reload", "0");
                StringUtils.showToast("操作成功");
                owner.activity.finish();
            } else {
                StringUtils.showToast("操作失败");
            }
        }
        super.onResponse(call, response);
    }
}
