/*
 * Handles the server reply to the registration POST sent by PasswordSubmitListener. On a
 * successful response it parses the client id from the JSON body and saves it. It stores the
 * registered phone and sets flags for unsynced stocks and web reload. It then lets
 * SettingPasswordActivity move on through goNext.
 */
package com.wellebex.winner.userinfo.setting;

import com.google.gson.Gson;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class RegisterResponseCallback extends UserInfoCallback {

	final PasswordSubmitListener submitListener;

	RegisterResponseCallback(final PasswordSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	/**
	 * super.onResponse runs for every response, successful or not, after any registration
	 * handling.
	 */
	@Override public final void onResponse(final Call call, final Response response) throws IOException {
		if (response.isSuccessful()) {
			String data = response.body().string();
			Gson jsonParser = new Gson();
			UserInfoBean.ClientId clientId = jsonParser.fromJson(data, UserInfoBean.ClientId.class);
			AppContext.getInstance().getUserStore();
			AppSettings.saveClientId(clientId.client_id);
			AppContext.getInstance().getUserStore().putSetting("user_telephone", this.submitListener.passwordActivity.userPhone);
			AppContext.getInstance().getConfig().putString("key_is_register_unsyn_my_stock", "true");
			// UserInfoWebActivity clears this user_info_web_reload value again when it loads its
			// page.
			AppContext.getInstance().getUserStore().putSetting("user_info_web_reload", "0");
			submitListener.passwordActivity.goNext();
		}
		super.onResponse(call, response);
	}
	
}
