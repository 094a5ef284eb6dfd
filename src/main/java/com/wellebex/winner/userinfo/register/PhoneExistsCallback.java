package com.wellebex.winner.userinfo.register;

import com.google.gson.Gson;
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
		if(response.isSuccessful())
		{
			String json = response.body().string();
			Gson parser = new Gson();
			UserInfoBean.Result result = parser.fromJson(json, UserInfoBean.Result.class);
			// A result of "1" means the number already exists. This calls equals on the field
			// itself, so a null result throws here.
			if(result.result.equals("1"))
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
		// The response is closed on every path that reaches this line.
		response.close();
	}
}
