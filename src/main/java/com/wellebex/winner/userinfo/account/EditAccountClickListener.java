/*
 * Opens the account edit screen from the management screen's title image. The management screen
 * rebuilds its list in onResume, so edits appear when the user comes back.
 */
package com.wellebex.winner.userinfo.account;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.widget.OnTabClickListener;

final class EditAccountClickListener implements OnTabClickListener {
    final UserInfoAccountManagerActivity activity;

    EditAccountClickListener(UserInfoAccountManagerActivity mUserInfoAccountManageActivity) {
        super();
        activity = mUserInfoAccountManageActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserInfoAccountEditActivity.class);
        activity.startActivity(intent);
    }
}
