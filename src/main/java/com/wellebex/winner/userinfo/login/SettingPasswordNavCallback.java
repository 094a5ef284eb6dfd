/*
 * Decides where to go after login from the password-status reply. A result of "0" opens
 * SettingPasswordActivity, carrying the login activity's own intent extras, and closes the login
 * screen. Any other result, an unsuccessful reply or a network failure falls back to
 * navigateAfterLogin.
 */
package com.wellebex.winner.userinfo.login;

import android.content.Intent;

import com.wellebex.winner.userinfo.UserInfoCallback;
import com.wellebex.winner.userinfo.bean.UserInfoBean;
import com.wellebex.winner.userinfo.setting.SettingPasswordActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class SettingPasswordNavCallback extends UserInfoCallback {
    final UserLoginActivity activity;

    @Override
    public final void onFailure(Call call, IOException e) {
        // The parent failure handling runs before navigating.
        super.onFailure(call, e);
        activity.navigateAfterLogin();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            UserInfoBean.Result resultBean = parseResult(response.body().string());
            if (resultBean != null && "0".equals(resultBean.result)) {
                Intent intent = new Intent(activity, SettingPasswordActivity.class);
                intent.putExtra("FROM_WHERE", 0);
                intent.putExtras(activity.getIntent());
                activity.startActivity(intent);
                // Returns at once, so the parent onResponse is skipped on this path only.
                activity.finish();
                return;
            } else {
                activity.navigateAfterLogin();
            }
        } else {
            activity.navigateAfterLogin();
        }
        super.onResponse(call, response);
    }

    SettingPasswordNavCallback(UserLoginActivity activity){
        this.activity=activity;}
}
