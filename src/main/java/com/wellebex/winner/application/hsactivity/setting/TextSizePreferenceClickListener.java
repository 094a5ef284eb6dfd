/*
 * Opens text-size dialog 3 when the preference is clicked. If talkingDataEnabled equals "1", it
 * logs an analytics event first.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.tendcloud.tenddata.TCAgent;

final class TextSizePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final UserSetActivity activity;

    TextSizePreferenceClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "系统字体大小");
        }
        this.activity.showDialog(3);
        // Returning false means the click is not reported as handled, so the preference's default
        // click handling can still run.
        return false;
    }
}
