/*
 * Validates the phone field and POSTs a request for an SMS verification code. SendCodeCallback
 * starts the countdown when the server accepts it.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class SendCodeClickListener implements View.OnClickListener {

    final UserForgetActivity activity;

    SendCodeClickListener(UserForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same prefilled gate as the submit listener. A number the lookup reported as
        // unknown cannot receive a code.
        if (!activity.prefilled) {
            StringUtils.showToast("手机号不存在");
            return;
        }
        // The length check trims the number, but the untrimmed text is what gets sent.
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone) || phone.trim().length() != 11) {
            StringUtils.showToast("手机号码输入有误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // business_type is always the fixed value "1".
        params.put("business_type", "1");
        params.put("mobile_tel", phone);
        OkHttpUtil.post(UserInfoUrls.sendSmsCodeUrl, params,
                new SendCodeCallback(this));
    }
}
