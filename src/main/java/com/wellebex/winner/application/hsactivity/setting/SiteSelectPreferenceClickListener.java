/*
 * Opens the screen that Navigator maps to the key "1-1" when the preference is clicked. If
 * talkingDataEnabled equals "1", it logs an analytics event first.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.wellebex.winner.helper.Navigator;
import com.tendcloud.tenddata.TCAgent;

final class SiteSelectPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final UserSetActivity activity;

    SiteSelectPreferenceClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "站点选择界面");
        }
        Navigator.navigateTo(this.activity, "1-1");
        return true;
    }
}
