/*
 * Handles the reply to a user info change started by PasswordSubmitListener. A successful reply
 * shows a toast and advances the password activity. Every reply marks the web user-info page for
 * reload.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改用户信息时的回调
 */
final class UserInfoSaveCallback extends UserInfoCallback {

	final PasswordSubmitListener owner;

	UserInfoSaveCallback(PasswordSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {

		if (response.isSuccessful()) {
			String json = response.body().string();
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			// The parsed result is discarded, so any 2xx reply counts as success whatever its
			// result field holds.
			jsonParser.fromJson(json, UserInfoBean.Result.class);
			StringUtils.showToast("操作成功");
			// The next step runs on the activity reached through the submit listener.
			owner.passwordActivity.goNext();
		}
		//通知web页面数据需要新重新加载
		AppContext.getInstance().getUserStore().putValue("user_info_web_reload", "0");
		// The reload flag is set before the superclass handler, on failure as well as success.
		super.onResponse(call, response);
	}
}
