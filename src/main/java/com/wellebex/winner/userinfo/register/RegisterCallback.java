/*
 * Handles the reply to the code check made by NextClickListener, either moving on to password
 * setup or warning the user.
 */
package com.wellebex.winner.userinfo.register;

import android.content.Intent;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;
import com.wellebex.winner.userinfo.setting.SettingPasswordActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class RegisterCallback extends UserInfoCallback {

	final NextClickListener nextListener;
	final String phone;
	final String verifyCode;
	
	RegisterCallback(NextClickListener nextListener, String phone, String verifyCode) {
		this.nextListener = nextListener;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}
	
	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful()) {
			String json = response.body().string();
			UserInfoBean.Result result = parseResult(json);
			// A missing or unreadable result is treated as a failure.
			if (result != null && "1".equals(result.result)) {
				Intent intent = new Intent(nextListener.activity, SettingPasswordActivity.class);
				// Extras from the intent that opened registration are copied first, so the three
				// values set below replace any keys with the same names.
				intent.putExtras(nextListener.activity.getIntent());
				intent.putExtra("FROM_WHERE", 1);
				intent.putExtra("mobile_tel", phone);
				intent.putExtra("verify_num", verifyCode);
				nextListener.activity.startActivity(intent);
				nextListener.activity.finish();
			} else {
				StringUtils.showToast("手机号码或验证码输入有误");
			}
		}
		// Reached on every path, including an unsuccessful HTTP status, which shows no toast here.
		super.onResponse(call, response);
	}
	
	
}
