/*
 * Requests a verification code for the typed number. It refuses when counting marks the number as
 * taken, or when the number is empty or not 11 characters; otherwise it posts business_type and
 * mobile_tel to sendSmsCodeUrl with SendAuthCodeCallback.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class SendAuthCodeClickListener implements View.OnClickListener {
    final ModifyPhoneNumAcitivity activity;

    SendAuthCodeClickListener(ModifyPhoneNumAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.counting) {
            StringUtils.showToast("手机号已经存在");
            return;
        }
        String mobile = StringUtils.getText(activity.phoneEdit);
        // A 10-character entry, for example, gets the wrong-number toast and sends no request.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            StringUtils.showToast("手机号码输入有误");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("business_type", "2");
            params.put("mobile_tel", mobile);

            OkHttpUtil.post(UserInfoUrls.sendSmsCodeUrl, params, new SendAuthCodeCallback(this));
        }
    }
}
