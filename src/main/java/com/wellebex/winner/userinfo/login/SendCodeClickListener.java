/*
 * Validates the phone number on the verify-code page and, if it is non-empty and 11 characters
 * long, posts it with business type 3 to the SMS endpoint, with SendCodeCallback handling the
 * reply. Unlike password login, it does not consult phoneRegistered.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class SendCodeClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    SendCodeClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = StringUtils.getInputText(activity.phoneInput);
        if (StringUtils.isEmpty(phone)) {
            StringUtils.showToast("手机号码不能为空");
        } else if (phone.length() != 11) {
            StringUtils.showToast("手机号码输入有误");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("business_type", "3");
            map.put("mobile_tel", phone);
            OkHttpUtil.post(UserInfoUrls.sendSmsCodeUrl, map, new SendCodeCallback(this));
        }
    }
}
