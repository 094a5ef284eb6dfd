/*
 * Validates the phone-change form and, when it passes, sends it with OkHttpUtil.patch to
 * modifyMobileUrl, with ModifyPhoneCallback handling the reply.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.Map;

final class ModifyPhoneSubmitClickListener implements View.OnClickListener {
    final ModifyPhoneNumAcitivity activity;

    ModifyPhoneSubmitClickListener(ModifyPhoneNumAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public final void onClick(View view) {
        // counting is set true by PhoneExistCallback when the typed number is already registered,
        // so submitting stays blocked until a later check clears it.
        if (activity.counting) {
            StringUtils.showToast("手机号已经存在");
            return;
        }
        String mobile = StringUtils.getText(activity.phoneEdit);
        String authCode = StringUtils.getText(activity.verifyCodeEdit);
        String password = StringUtils.getText(activity.passwordEdit);
        // Checks run in order and only the first failure is shown: empty password, empty number,
        // empty code, a number that is not 11 characters long, then the password format from
        // isValidPassword.
        if (StringUtils.isEmpty(password)) {
            StringUtils.showToast("密码不能为空");
        } else if (StringUtils.isEmpty(mobile)) {
            StringUtils.showToast("手机号不能为空");
        } else if (StringUtils.isEmpty(authCode)) {
            StringUtils.showToast("验证码不能为空");
        } else if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(authCode) || mobile.length() != 11) {
            StringUtils.showToast("手机号码或验证码输入有误");
        } else if (!StringUtils.isValidPassword(password)) {
            StringUtils.showToast("密码必须是6-16位的字母、数字或者下划线组成");
        } else {
            Map<String, String> params = new ModifyPhoneParams(
                    this, mobile, password, authCode
            );

            OkHttpUtil.patch(UserInfoUrls.modifyMobileUrl, params, new ModifyPhoneCallback(this, mobile));
        }
    }
}
