/*
 * Handles the reply to the extended user info request. When the server returns a different valid
 * phone number, it saves the number, marks the web page for reload and refreshes the user info
 * screen on the UI thread.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求结果的处理
 */
final class UserExInfoCallback extends UserInfoCallback {

	final UserInfoActivity activity;

	UserExInfoCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        if (response.isSuccessful()) {
            String json = response.body().string();
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            // The reply is parsed with Gson into the extended info bean, and its mobile_tel field
            // is compared below.
            UserInfoBean.UserExInfo userInfo = jsonParser.fromJson(json, UserInfoBean.UserExInfo.class);
            // A stored telephone of null means no update happens, even when the server returns a
            // valid number.
            String telephone = AppContext.getInstance().getUserStore().getValue("user_telephone");
            // 手机号有变化且有效时才重新设置
            if (telephone != null && !telephone.equals(userInfo.mobile_tel)
                    && userInfo.mobile_tel != null && userInfo.mobile_tel.trim().length() == 11) {
                AppContext.getInstance().getUserStore().putValue("user_telephone", userInfo.mobile_tel);
                AppContext.getInstance().getUserStore().putValue("user_info_web_reload", "0");
                // The view refresh runs through runOnUiThread, with the parsed info passed to the
                // runnable.
                activity.runOnUiThread(new UserInfoRefreshRunnable(this, userInfo));
            }
        }
        // The superclass handler runs on every path.
        super.onResponse(call, response);
    }
}
