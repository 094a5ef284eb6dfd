/*
 * Click handler shared by both guide buttons. It picks the next screen from the registration flag,
 * the config and whether this is a trade app, and every branch finishes the guide.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class GuideClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    public final void onClick(View v) {
        AppContext ctx = AppContext.getInstance();
        // An unregistered user with registration disabled gets the stored phone number as
        // user_telephone and goes on as if registered.
        if (!ctx.getUserStore().getBoolean("is_registed") && ctx.getConfig().getBoolean("is_forbidden_reg")) {
            ctx.getUserStore().putValue("user_telephone", ctx.getUserStore().getPhoneNumber());
            // Trade apps go to the after-login destination, others to page 1-4.
            if (ctx.getDbHelper().isTradeApp()) {
                Navigator.navigateAfterLogin(this.guideActivity);
            } else {
                Navigator.navigateTo(this.guideActivity, "1-4");
            }
            this.guideActivity.finish();
        } else if (ctx.getUserStore().getBoolean("is_registed")) {
            if (ctx.getDbHelper().isTradeApp()) {
                Navigator.navigateAfterLogin(this.guideActivity);
            } else {
                Navigator.navigateTo(this.guideActivity, "1-4");
            }
            this.guideActivity.finish();
        } else {
            // Unregistered with registration allowed: next_activity_id tells the following screen
            // where to go afterwards, 1-21-1 for trade apps and 1-4 otherwise.
            Intent intent = new Intent();
            if (ctx.getDbHelper().isTradeApp()) {
                intent.putExtra("next_activity_id", "1-21-1");
            } else {
                intent.putExtra("next_activity_id", "1-4");
            }
            // Mode 1 opens the login screen straight away; any other value opens page 1-3 with the
            // same intent.
            if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                intent.setClass(this.guideActivity, UserLoginActivity.class);
                ActivityNavigator.startIntentNow(this.guideActivity, intent);
            } else {
                ActivityNavigator.openActivity(this.guideActivity, "1-3", intent);
            }
            this.guideActivity.finish();
        }
    }
}
