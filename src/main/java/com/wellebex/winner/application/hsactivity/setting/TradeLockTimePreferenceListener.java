/*
 * Checks the trade account lock time entered in minutes and stores it in seconds under
 * "trade_timeinterval" in the app config. A new value takes effect after a restart.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class TradeLockTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    final UserSetActivity activity;

    TradeLockTimePreferenceListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "交易账号锁定时间");
        }
        int intValue;
        try {
            // The input is read in minutes and multiplied by 60. For example, "30" becomes 1800
            // seconds.
            intValue = Integer.valueOf(obj.toString()).intValue() * 60;
            // The allowed range is 60 to 86400 seconds, which is 1 to 1440 minutes. Values outside
            // it go through the same catch as input that is not a number.
            if (intValue < 60 || intValue > 86400) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this.activity.getApplicationContext(), "输入限定为1-1440分钟", 1).show();
            // Returning false rejects the change, so the preference keeps its old value. A toast
            // duration of 1 means a long toast.
            return false;
        }
        AppContext.getInstance().getConfig().setValue("trade_timeinterval", String.valueOf(intValue));
        Toast.makeText(this.activity.getApplicationContext(), "修改成功,重启程序后生效", 0).show();
        return true;
    }
}
