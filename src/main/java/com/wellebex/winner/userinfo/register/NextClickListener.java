/*
 * Handles the next-step button. Once the terms box is ticked and the phone and code fields pass
 * basic checks, it asks the server to verify the code, and RegisterCallback moves on to password
 * setup on success.
 */
package com.wellebex.winner.userinfo.register;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class NextClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;

	NextClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The terms box is checked before anything else, so an unticked box hides any field
		// errors.
		if (!activity.protocolCheck.isChecked()) {
			StringUtils.showToast("请接受服务条款");
		} else {
			String mobileNumber = StringUtils.getText(activity.phoneEdit);
			String verifyCode = StringUtils.getText(activity.verifyEdit);
			if (StringUtils.isEmpty(mobileNumber)) {
				StringUtils.showToast("手机号码不能为空");
			} else if (mobileNumber.length() != 11) {
				StringUtils.showToast("手机号码输入有误");
			} else if (StringUtils.isEmpty(verifyCode)) {
				StringUtils.showToast("验证码不能为空");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile_tel", mobileNumber);
				params.put("business_type", "0");
				params.put("auth_check_code", verifyCode);
				// The phone and code are handed to the callback as read here, so later edits to
				// the fields do not change what it forwards.
				OkHttpUtil.getWithParams(UserInfoUrls.checkSmsCodeUrl, params, new RegisterCallback(this, mobileNumber, verifyCode));
			}
		}
	}

}
