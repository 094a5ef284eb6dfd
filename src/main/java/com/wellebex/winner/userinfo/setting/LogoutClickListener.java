/*
 * Logs the user out by clearing the stored client id, the watch list and the quote-store accounts.
 * It marks the web user-info page for reload, clears the analytics user and closes the screen.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.dorvalia.countly.CountlyManager;

/**
 * 退出用户登陆监听
 */
final class LogoutClickListener implements View.OnClickListener{

    final UserInfoActivity activity;
    LogoutClickListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keys are overwritten with empty strings rather than removed.
        AppContext.getInstance().getUserStore().putValue("client_id", "");
        AppContext.getInstance().getUserStore().putValue("my_stocks", "");
        AppContext.getInstance().getQuoteStore().clearAccounts();

        //通知web页面数据需要新重新加载
        AppContext.getInstance().getUserStore().putValue("user_info_web_reload", "0");

        // Passing null clears the user recorded by CountlyManager.
        CountlyManager.getInstance().recordUserInfo(null);
        activity.finish();
    }

}
