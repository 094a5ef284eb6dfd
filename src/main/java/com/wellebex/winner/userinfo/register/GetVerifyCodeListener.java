/*
 * Handles taps on the get-code text. It checks the phone field and posts an SMS-code request only
 * if every check passes. The reply goes to VerifyCodeCallback, which starts the countdown.
 */
package com.wellebex.winner.userinfo.register;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class GetVerifyCodeListener implements View.OnClickListener {

	final UserRegisterActivity activity;

	GetVerifyCodeListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String mobile = StringUtils.getText(activity.phoneEdit);
		// Checks run in order and stop at the first failure: empty, not exactly 11 characters,
		// then already registered as last reported through phoneExists.
		if (StringUtils.isEmpty(mobile)) {
			StringUtils.showToast("手机号码不能为空");
		} else if (mobile.length() != 11) {
			StringUtils.showToast("手机号码输入有误");
		}
		// 手机号码存在
		else if (activity.phoneExists) {
			StringUtils.showToast("手机号已经存在");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("business_type", "0");
			params.put("mobile_tel", mobile);
			OkHttpUtil.post(UserInfoUrls.sendSmsCodeUrl, params, new VerifyCodeCallback(this));
		}
	}

}
