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

/**
 * Batch purchase button: sends the user to login when info is incomplete, otherwise to the
 * purchase or trade flow.
 */
final class PurchaseClickListener implements View.OnClickListener {
    final WebViewGeneralActivity activity;

    PurchaseClickListener(WebViewGeneralActivity paramWebViewGeneralActivity) {
        this.activity = paramWebViewGeneralActivity;
    }

    @Override
    public final void onClick(View paramView) {
        ClientSession localClientInfo = AppContext.getInstance().getQuoteStore().getCurrentSession();
        AppContext.getInstance().getUserStore();
        if (!AppSettings.isUserInfoComplete()) {
            // With the null checks worked out, this means: a session exists and its investor type
            // code is 1.
            if ((localClientInfo != null) && ((localClientInfo == null) || (localClientInfo.getInvestorType().getCode() == 1))) {
                Intent localIntent2 = new Intent();
                Bundle localBundle2 = new Bundle();
                // Uses the calendar list's purchases when it has them, otherwise the activity's
                // stockItems.
                if ((this.activity.calendarListView != null) && (this.activity.calendarListView.getInfoList() != null)) {
                    localBundle2.putSerializable("purchase_all", (Serializable) this.activity.calendarListView.getInfoList());
                } else {
                    localBundle2.putSerializable("purchase_all", (Serializable) this.activity.stockItems);
                }
                localIntent2.putExtras(localBundle2);
                ActivityNavigator.openActivity(this.activity, "1-21-4-14-10", localIntent2);
            } else {
                Intent localIntent3 = new Intent();
                Bundle localBundle3 = new Bundle();
                if ((this.activity.calendarListView != null) && (this.activity.calendarListView.getInfoList() != null)) {
                    localBundle3.putSerializable("purchase_all", (Serializable) this.activity.calendarListView.getInfoList());
                } else {
                    localBundle3.putSerializable("purchase_all", (Serializable) this.activity.stockItems);
                }
                // Assumes the config key exists; a null string here would throw.
                if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
                    TCAgent.onEvent(paramView.getContext(), "300057", "批量申购");
                // After trade screen "1-21-1", the flow goes on to "1-21-4-14-10", with tradeType
                // 1.
                localIntent3.putExtra("next_activity_id", "1-21-4-14-10");
                localIntent3.putExtras(localBundle3);
                localIntent3.putExtra("tradeType", 1);
                ActivityNavigator.openActivity(this.activity, "1-21-1", localIntent3);
            }
        } else {
            Intent localIntent1 = new Intent();
            localIntent1.putExtra("next_activity_id", "1-21-4-14-10");
            // Mode 1 opens the login screen directly; any other mode goes through screen "1-3".
            if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
                localIntent1.setClass(this.activity, UserLoginActivity.class);
                ActivityNavigator.startIntentNow(this.activity, localIntent1);
            } else {
                ActivityNavigator.openActivity(this.activity, "1-3", localIntent1);
            }
            // Closes this page, so coming back after login does not land here.
            this.activity.finish();
        }
    }
}
