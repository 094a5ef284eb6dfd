package com.wellebex.winner.userinfo.register;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This callback writes phoneExists on the activity, and GetVerifyCodeListener reads it to block
 * sending a code to a number that is already registered.
 */
final class PhoneExistsCallback extends UserInfoCallback {

	final PhoneTextWatcher phoneWatcher;
	
	PhoneExistsCallback(PhoneTextWatcher phoneWatcher) {
		this.phoneWatcher = phoneWatcher;
	}
	
	@Override
	public final void onFailure(Call call, IOException e) {
		// A network failure clears the flag, so a failed check never blocks requesting a code.
		super.onFailure(call, e);
		phoneWatcher.activity.phoneExists = false;
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		try {
		if(response.isSuccessful())
		{
			String json = response.body().string();
			UserInfoBean.Result result = parseResult(json);
			// A result of "1" means the number already exists. A missing or unreadable result
			// is treated as not existing.
			if(result != null && "1".equals(result.result))
			{
				phoneWatcher.activity.phoneExists = true;
				StringUtils.showToast("手机号已经存在");
			}
			else
			{
				phoneWatcher.activity.phoneExists = false;
			}
		}
		else
		{
			phoneWatcher.activity.phoneExists = false;
		}
		} finally {
		// The response is closed on every path.
		response.close();
		}
	}
}
