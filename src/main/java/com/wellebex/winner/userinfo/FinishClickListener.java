/*
 * Click listener that closes the activity it was built with; the base user-info activity attaches
 * one to its title bar back button.
 */
package com.wellebex.winner.userinfo;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final UserInfoAbstractActivity activity;

    FinishClickListener(UserInfoAbstractActivity mUserInfoAbstractActivity) {
        super();
        activity = mUserInfoAbstractActivity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.finish();
    }

}
