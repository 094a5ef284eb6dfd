/*
 * Click handler for batch purchase in WebViewGeneralActivity. It reads the current session from
 * the quote store and a profile check from AppSettings, then picks one of three routes: open the
 * purchase screen directly, open a trade screen first with the purchase screen as the next step,
 * or send the user to login or activation and close this activity. The purchase list comes from
 * the calendar list view when it has one, otherwise from stockItems.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.userinfo.login.UserLoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;

final class PurchaseClickListener implements View.OnClickListener {
    final WebViewGeneralActivity activity;

    PurchaseClickListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        AppContext.getInstance().getUserStore();
        if (!AppSettings.isUserInfoComplete()) {
            // A session whose investor type code is 1 goes straight to screen 1-21-4-14-10; a null
            // session or any other code takes the else branch.
            if ((session != null) && ((session == null) || (session.getInvestorType().getCode() == 1))) {
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // The calendar list wins when present; e.g. with a null calendarListView,
                // stockItems is sent under "purchase_all". Both are cast to Serializable, so the
                // list must be serializable.
                if ((this.activity.calendarListView != null) && (this.activity.calendarListView.getInfoList() != null)) {
                    extras.putSerializable("purchase_all", (Serializable) this.activity.calendarListView.getInfoList());
                } else {
                    extras.putSerializable("purchase_all", (Serializable) this.activity.stockItems);
                }
                intent.putExtras(extras);
                ActivityNavigator.openActivity(this.activity, "1-21-4-14-10", intent);
            } else {
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                if ((this.activity.calendarListView != null) && (this.activity.calendarListView.getInfoList() != null)) {
                    extras.putSerializable("purchase_all", (Serializable) this.activity.calendarListView.getInfoList());
                } else {
                    extras.putSerializable("purchase_all", (Serializable) this.activity.stockItems);
                }
                // The analytics event is sent only when config "talkigdata_enable" equals "1";
                // screen 1-21-1 gets the purchase screen id as next_activity_id and tradeType 1.
                if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
                    TCAgent.onEvent(view.getContext(), "300057", "批量申购");
                intent.putExtra("next_activity_id", "1-21-4-14-10");
                intent.putExtras(extras);
                intent.putExtra("tradeType", 1);
                ActivityNavigator.openActivity(this.activity, "1-21-1", intent);
            }
        } else {
            // When isUserInfoComplete is true, user_active_mode 1 opens UserLoginActivity and any
            // other mode opens screen 1-3; both carry the purchase screen as next_activity_id, and
            // this activity then finishes.
            Intent intent = new Intent();
            intent.putExtra("next_activity_id", "1-21-4-14-10");
            if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                intent.setClass(this.activity, UserLoginActivity.class);
                ActivityNavigator.startIntentNow(this.activity, intent);
            } else {
                ActivityNavigator.openActivity(this.activity, "1-3", intent);
            }
            this.activity.finish();
        }
    }
}
