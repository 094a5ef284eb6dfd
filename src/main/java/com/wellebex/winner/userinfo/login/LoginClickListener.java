/*
 * Validates the password-login form and posts it. Checks run in a fixed order and stop at the
 * first failure with a toast: empty phone, phone not 11 characters, number flagged unregistered,
 * empty password, then the password format check. Only when all pass is a request sent with the
 * phone, password and device-info JSON, answered by LoginCallback.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class LoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    LoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phone = StringUtils.getInputText(activity.phoneInputPwd);
        if (StringUtils.isEmpty(phone)) {
            StringUtils.showToast("手机号码不能为空");
        } else if (phone.length() != 11) {
            StringUtils.showToast("手机号码输入有误");
        } else if (!activity.phoneRegistered) {
            StringUtils.showToast("手机号不存在");
        } else {
            String url = UserInfoUrls.loginUrl;
            String password = StringUtils.getInputText(activity.passwordInput);

            if (StringUtils.isEmpty(password)) {
                StringUtils.showToast("密码不能为空");
            } else if (!StringUtils.isValidPassword(password)) {
                StringUtils.showToast("密码必须是6-16位的字母、数字或者下划线组成");
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile_tel", phone);
                map.put("password", password);
                map.put("op_station", activity.buildDeviceInfoJson());
                OkHttpUtil.post(url, map, new LoginCallback(this, phone));
            }
        }
    }
}
