/*
 * Handles the password-login response to the request sent by LoginClickListener. On a successful
 * HTTP status it parses the client id, stores it together with the phone number and two flags,
 * then asks the login activity to move on. The base class handling runs afterwards whether or not
 * the status was successful.
 */
package com.wellebex.winner.userinfo.login;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

final class LoginCallback extends UserInfoCallback {
    final String phoneNumber;
    final LoginClickListener loginListener;

    LoginCallback(LoginClickListener loginListener, String phoneNumber) {
        this.loginListener = loginListener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body().string();
            UserInfoBean.ClientId clientId = new Gson().fromJson(body, UserInfoBean.ClientId.class);
            AppContext.getInstance().getUserStore();
            AppSettings.saveClientId(clientId.client_id);

            // The saved number is read back by UserLoginActivity.initData to prefill both phone
            // fields on the next visit.
            AppContext.getInstance().getUserStore().setValue("user_telephone", phoneNumber);
            AppContext.getInstance().getConfig().setValue("key_is_register_unsyn_my_stock", "true");
            AppContext.getInstance().getUserStore().setValue("user_info_web_reload", "0");
            // Navigation happens only after all the values above are stored.
            loginListener.activity.navigateAfterLogin();
        }
        super.onResponse(call, response);
    }
}
