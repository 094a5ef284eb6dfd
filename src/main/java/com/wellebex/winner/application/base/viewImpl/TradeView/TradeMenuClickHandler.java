/*
 * Handles taps on TradeMenuView items, reading the Bundle tag set in buildMenu. With complete user
 * info it opens UserLoginActivity or the "1-3" screen, depending on the user_active_mode config
 * value. Otherwise it opens LoginActivity when needLogin is set. Without needLogin, the jumpId
 * "1-21-21-5-7-1" calls the view's MenuActionListener, and every other jumpId is routed by
 * ActivityNavigator.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class TradeMenuClickHandler implements ViewStateListener {

    final TradeMenuView menu;

    TradeMenuClickHandler(TradeMenuView menu) {
        this.menu = menu;
    }

    @Override
    public final void onViewStateChanged(View v, boolean needLogin) {
        Bundle tag = (Bundle) v.getTag();
        int bundleTradeType = tag.getInt("tradeType");
        int bundleIndex = tag.getInt("index");
        String jumpId = tag.getString("jumpId");

        AppContext.getInstance().getUserStore();

        if(AppSettings.isUserInfoComplete()) {//登录
            Intent intent = new Intent();
            intent.putExtra("tradeType", bundleTradeType);
            intent.putExtra("index", bundleIndex);
            intent.putExtra("next_activity_id", jumpId);

            int bundleUserActiveMode = AppContext.getInstance().getConfig().getInt("user_active_mode");
            if (bundleUserActiveMode == 1){
                intent.setClass(v.getContext(), UserLoginActivity.class);
                ActivityNavigator.startIntentNow(v.getContext(), intent);
            }else{
                ActivityNavigator.openActivity(v.getContext(), "1-3", intent);
            }
        }else {
            if (needLogin) {
                Intent intent = new Intent(v.getContext(), LoginActivity.class);
                intent.putExtra("tradeType", bundleTradeType);
                // LoginActivity receives "1-21-1" as activity_id and the tapped jumpId as
                // next_activity_id, along with the trade type and index.
                intent.putExtra("activity_id", "1-21-1");
                intent.putExtra("next_activity_id", jumpId);
                intent.putExtra("index", bundleIndex);
                v.getContext().startActivity(intent);
            } else {

                // jumpId is dereferenced here, so every item needs one; for the special id,
                // setActionListener must have been called earlier, since onAction is invoked
                // directly.
                if (jumpId.equals("1-21-21-5-7-1")) {
                    menu.actionListener.onAction();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("next_activity_id", jumpId);
                    intent.putExtra("tradeType", bundleTradeType);
                    intent.putExtra("index", bundleIndex);
                    ActivityNavigator.routeActivity(v.getContext(), jumpId, intent);
                }
            }
        }
    }
}
