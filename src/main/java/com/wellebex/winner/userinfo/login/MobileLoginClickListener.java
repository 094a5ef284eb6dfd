/*
 * Validates the phone and verification code fields on click and posts a code login. The phone is
 * passed on to LoginResponseCallback so it can be stored once the login succeeds.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 *
 */
final class MobileLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;
    MobileLoginClickListener(UserLoginActivity activity){this.activity=activity;}
    @Override
    public final void onClick(View v) {
        String phone = StringUtils.getText(activity.phoneInput);
        // Checks run in order (empty phone, then length, then empty code), so only the first
        // failing rule shows a toast and no request is sent.
        if (StringUtils.isEmpty(phone)) {
            StringUtils.showToast("手机号码不能为空");
        } else {
            // Only the length is checked, so any 11-character input passes.
            if (phone.length() != 11) {
                StringUtils.showToast("手机号码输入有误");
            } else {
                String requestUrl = UserInfoUrls.loginByCodeUrl;
                String code = StringUtils.getText(activity.verifyInput);
                if (StringUtils.isEmpty(code)) {
                    StringUtils.showToast("验证码不能为空");
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile_tel", phone);
                    params.put("auth_check_code", code);
                    params.put("op_station", activity.buildDeviceInfoJson());
                    OkHttpUtil.post(requestUrl, params, new LoginResponseCallback(this,phone));
                }
            }
        }
    }
}
