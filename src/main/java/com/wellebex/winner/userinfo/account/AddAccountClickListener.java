/*
 * Add-account handler on the management screen. It builds an intent flagged as an account login
 * for trade type 1. When user info is complete, config user_active_mode 1 starts UserLoginActivity
 * directly, and any other mode opens navigator id "1-3" with next_activity_id "1-21-1". When user
 * info is incomplete, it opens "1-21-1" directly, with the scroll-menu title flag set.
 */
package com.wellebex.winner.userinfo.account;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class AddAccountClickListener implements View.OnClickListener {
    final UserInfoAccountManagerActivity activity;

    AddAccountClickListener(
            UserInfoAccountManagerActivity mUserInfoAccountManageActivity) {
        super();
        activity = mUserInfoAccountManageActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("is_account_login", true);
        AppContext.getInstance().getUserStore();
        // getUserStore is called just before the static check, which makes sure the settings are
        // created first.
        if (AppSettings.isUserInfoComplete()) {
            intent.putExtra("tradeType", 1);
            intent.putExtra("isAccountEnable", true);
            intent.putExtra("next_activity_id", "1-21-1");
            if (AppContext.getInstance().getConfig()
                    .getInt("user_active_mode") == 1) {
                intent.setClass(v.getContext(), UserLoginActivity.class);
                ActivityNavigator.startIntentNow(v.getContext(), intent);
            } else {
                ActivityNavigator.openActivity(v.getContext(), "1-3",
                        intent);
            }
        } else {
            intent.putExtra("tradeType", 1);
            intent.putExtra("isAccountEnable", true);
            intent.putExtra("showScrollMenuBraTitle", true);
            ActivityNavigator.openActivity(activity,
                   "1-21-1", intent);
        }
    }
}
