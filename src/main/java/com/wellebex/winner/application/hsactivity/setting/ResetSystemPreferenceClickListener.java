/*
 * Starts a system reset by showing the activity's managed dialog with id confirmDialogId. If
 * talkingDataEnabled equals "1", it logs an analytics event first. The reset itself depends on
 * which button the user picks in that dialog.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.tendcloud.tenddata.TCAgent;

final class ResetSystemPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final UserSetActivity activity;

    ResetSystemPreferenceClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "重置系统");
        }
        this.activity.showDialog(this.activity.confirmDialogId);
        return true;
    }
}
