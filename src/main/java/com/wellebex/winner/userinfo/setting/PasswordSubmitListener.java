/*
 * Validates the two password inputs of SettingPasswordActivity and then sends them to the server.
 * The activity's fromWhere picks the path: value 1 sends a registration POST with the verification
 * code, handled by RegisterResponseCallback. Any other value sends a password PATCH with the
 * stored client id, handled by UserInfoSaveCallback. Both requests carry the password and
 * mobile_tel.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.HashMap;
import java.util.Map;

final class PasswordSubmitListener implements View.OnClickListener {

	final SettingPasswordActivity passwordActivity;

	PasswordSubmitListener(final SettingPasswordActivity passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override public final void onClick(final View v) {
		final String password = StringUtils.getText(this.passwordActivity.passwordEdit);
		final String againPassword = StringUtils.getText(this.passwordActivity.againPasswordEdit);
		// Format is checked first, so a mismatched pair with an invalid password reports only the
		// format error.
		if (!StringUtils.isValidPassword(password)) {
			StringUtils.showToast("密码必须是6-16位的字母、数字或者下划线组成");
		} else if (!password.equals(againPassword)) {
			StringUtils.showToast("两次输入的密码不一致");
		} else {
			// Shared parameters go in first; each branch then adds the key its endpoint needs.
			final Map<String, String> params = new HashMap<String, String>();
			params.put("password", password);
			params.put("mobile_tel", passwordActivity.userPhone);
			// fromWhere comes from the FROM_WHERE extra, which SettingPasswordActivity reads in
			// initData.
			if (passwordActivity.fromWhere == 1) {
				//密码注册
				params.put("auth_check_code", this.passwordActivity.verifyNum);
				OkHttpUtil.post(UserInfoUrls.registUrl, params, new RegisterResponseCallback(this));
			} else {
				//修改密码
				params.put("client_id", this.passwordActivity.clientId);
				OkHttpUtil.patch(UserInfoUrls.setPwdUrl, params, new UserInfoSaveCallback(this));
			}
		}
	}
	
}
