/*
 * Turns the chosen lock-time label into seconds, stores it under "trade_timeinterval" in the app
 * config, and stops the lock timer.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.tendcloud.tenddata.TCAgent;

final class TradeTimeSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    TradeTimeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int i, long j) {
        // The analytics event fires only when the activity's flag is exactly "1".
        if ("1".equals(activity.talkingDataEnabled)) {
            TCAgent.onEvent(itemView.getContext(), "300005");
        }
        if (itemView instanceof TextView) {
            String text = ((TextView) itemView).getText().toString();
            int time = 0;
            // Suffixes are tried in order minute, hour, day. "30分钟" gives 1800, "2小时" gives 7200
            // and "1天" gives 86400.
            if (text.contains("分钟")) {
                int minute = Integer.parseInt(text.replace("分钟", ""));
                time = minute * 60;
            } else if (text.contains("小时")) {
                int hour = Integer.parseInt(text.replace("小时", ""));
                time = hour * 60 * 60;
            } else if (text.contains("天")) {
                int day = Integer.parseInt(text.replace("天", ""));
                time = day * 24 * 60 * 60;
            }
            // A label with none of the suffixes, or with a zero amount, leaves time at 0, so
            // nothing is stored and the timer keeps running.
            if (time != 0) {
                AppContext.getInstance().getConfig().putValue("trade_timeinterval", String.valueOf(time));
                LockTimer.getInstance().stopTimer();
            }

        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
