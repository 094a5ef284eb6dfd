/*
 * Opens a MyDialog centred on the window when the preference is clicked. It shows the count for
 * this session, the total including stored history, and the last reset time. If talkingDataEnabled
 * equals "1", it first logs an analytics event.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;
import android.view.Gravity;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.NetworkManager;
import com.tendcloud.tenddata.TCAgent;

final class QueryFlowPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final UserSetActivity activity;

    QueryFlowPreferenceClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "查询流量");
        }
        // Integer division by 1024 rounds down. A count of 3000 shows "2KB", and any count below
        // 1024 shows "0KB".
        String sessionFlow = (NetworkManager.getPendingCount() / 1024) + "KB";
        // The stored "flow_history" value is added to the current count before dividing. History
        // 2048 plus a pending count of 1024 shows "3KB".
        String totalFlow = ((AppContext.getInstance().getUserStore().getInt("flow_history") + NetworkManager.getPendingCount()) / 1024) + "KB";
        String resetTime = AppContext.getInstance().getUserStore().getString("flow_reset_time").trim();
        new MyDialog(this.activity).setContentTitles("本次访问流量", "历史访问总流量", "上次重置时间").setContents(sessionFlow, totalFlow, resetTime).setTitle("流量查询").showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Returning true marks the click as handled.
        return true;
    }
}
