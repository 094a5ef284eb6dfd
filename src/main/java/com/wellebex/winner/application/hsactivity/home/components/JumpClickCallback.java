/*
 * Decides where a trade menu button from RedLineShowWidget leads, called through that widget's
 * MenuClickListener. It reads jumpId and tradeType from the Bundle the widget set as the button
 * tag. Users with complete info get jumpId as next_activity_id and go to UserLoginActivity or
 * screen "1-3", depending on config. Other users go to LoginActivity when enabled is true, or
 * straight to the target when not enabled and the id's navigation type is 1.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

/**
 * 跳转点击回调
 */
final class JumpClickCallback implements ViewStateListener {
    
    final RedLineShowWidget owner;
    JumpClickCallback(RedLineShowWidget owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onViewStateChanged(View v, boolean enabled) {
        // The tag must be the Bundle built in createTradeButton, or this cast fails.
        Bundle bundle = (Bundle) v.getTag();
        int tradeType = bundle.getInt("tradeType");
        String jumpId = bundle.getString("jumpId");
        FileLogger.info("----------jumpId-->" + jumpId);
        if (AppContext.getInstance().getUserStore().isUserInfoComplete()) {
            Intent intent = new Intent();
            intent.putExtra("tradeType", tradeType);
            intent.putExtra("next_activity_id", jumpId);
            int active_mode = AppContext.getInstance().getConfig().getInt("user_active_mode");
            // user_active_mode 1 starts UserLoginActivity directly, and any other value opens
            // screen "1-3".
            if (active_mode == 1) {
                intent.setClass(v.getContext(), UserLoginActivity.class);
                ActivityNavigator.startIntentNow(v.getContext(), intent);
            } else {
                ActivityNavigator.openActivity(v.getContext(), "1-3", intent);
            }
            
        } else {
            // When enabled is true, LoginActivity receives the fixed activity_id "1-21-1" and the
            // target as next_activity_id.
            if (enabled) {
                //没有登录跳转登录界面
                Intent intent = new Intent(v.getContext(), LoginActivity.class);

                intent.putExtra("tradeType", tradeType);
                intent.putExtra("activity_id", "1-21-1");
                intent.putExtra("next_activity_id", jumpId);
                v.getContext().startActivity(intent);
            } else {
                // A navigation type other than 1 makes the tap do nothing.
                int style = StringUtils.getNavigationType(jumpId);
                if (style == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("fromActivity", jumpId);
                    intent.putExtra("next_activity_id", jumpId);
                    ActivityNavigator.routeActivity(v.getContext(), jumpId, intent);
                }
            }
        } 
    }
}
