/*
 * Validates the forgot-password form and sends a PATCH to the reset URL. The outcome is left to
 * ForgetPasswordCallback. The form is rejected unless PhoneCheckCallback has left the activity's
 * prefilled flag true.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.Map;

final class ForgetPasswordSubmitListener implements View.OnClickListener {

    final UserForgetActivity activity;

    ForgetPasswordSubmitListener(UserForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // prefilled is false only after the phone check returned result "0", which is reported as
        // an unknown number.
        if (!activity.prefilled) {
            StringUtils.showToast("手机号不存在");
            return;
        }
        String phone = StringUtils.getInputText(activity.phoneEdit);
        String verifyCode = StringUtils.getInputText(activity.verifyCodeEdit);
        // The phone number must be exactly 11 characters, and neither the number nor the code may
        // be blank. Both are checked before the password is read.
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(verifyCode)
                || phone.length() != 11) {
            StringUtils.showToast("手机号码或验证码输入有误");
            return;
        }
        String password = StringUtils.getInputText(activity.passwordEdit);
        String confirmPassword = StringUtils.getInputText(activity.againPasswordEdit);
        // The format rule from the message, 6 to 16 letters, digits or underscores, is checked
        // before the two entries are compared.
        if (!StringUtils.isValidPassword(password)) {
            StringUtils.showToast("密码必须是6-16位的字母、数字或者下划线组成");
            return;
        }
        if (!password.equals(confirmPassword)) {
            StringUtils.showToast("两次输入的密码不一致");
            return;
        }

        // The parameter map also holds this listener, so the callback can reach the activity.
        Map<String, String> params = new ForgetPasswordParams(this, password, phone, verifyCode);
        OkHttpUtil.patch(UserInfoUrls.resetPwdUrl, params,
                new ForgetPasswordCallback(this));
    }
}
