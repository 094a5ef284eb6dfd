/*
 * Handles the reply to a code login. On success it reads the client id from the JSON body and
 * stores it with the phone number and a few session flags. When the activity reports
 * isTopPosition, it also asks the server whether a password is set, and SettingPasswordNavCallback
 * chooses the next screen.
 */
package com.wellebex.winner.userinfo.login;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.a.UserInfoUrls;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录处理
 */
final class LoginResponseCallback extends UserInfoCallback {
    final MobileLoginClickListener listener;
    final String phone;
    LoginResponseCallback(MobileLoginClickListener listener,String phone){
        this.listener=listener;
        this.phone=phone;}
    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read once here into a string; the parsed ClientId supplies client_id
            // both for storage and for the password check.
            String body = response.body().string();
            UserInfoBean.ClientId clientId = new com.google.gson.Gson().fromJson(body, UserInfoBean.ClientId.class);
            AppContext.getInstance().getUserStore();
            AppSettings.saveClientId(clientId.client_id);
            AppContext.getInstance().getUserStore().putSetting("user_telephone", phone);
            AppContext.getInstance().getConfig().put("key_is_register_unsyn_my_stock", "true");
            AppContext.getInstance().getUserStore().putSetting("user_info_web_reload", "0");
            if (listener.activity.isTopPosition) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("client_id", clientId.client_id);
                params.put("mobile_tel", phone);
                OkHttpUtil.getWithParams(UserInfoUrls.isPwdSetUrl, params, new SettingPasswordNavCallback(listener.activity));
            }
        }
        // Runs for unsuccessful replies too, and after any storage above on success.
        super.onResponse(call, response);
    }
}
