/*
 * Each time the trimmed phone text is exactly 11 characters, asks the server whether the number is
 * taken. PhoneExistsCallback stores the answer in the activity's phoneExists flag, which the
 * get-code handler reads.
 */
package com.wellebex.winner.userinfo.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

/**
 * 手机号输入事件
 * 
 */
final class PhoneTextWatcher implements TextWatcher{
	
	final UserRegisterActivity activity;
	
	PhoneTextWatcher(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String mobileStr = s.toString().trim();
		// trim removes only leading and trailing whitespace, so inner spaces still count toward
		// the 11.
		if(mobileStr.length() == 11)
		{
			OkHttpUtil.getWithParam(UserInfoUrls.checkMobileUrl, "mobile_tel", mobileStr, new PhoneExistsCallback(this));
		}
	}
}
