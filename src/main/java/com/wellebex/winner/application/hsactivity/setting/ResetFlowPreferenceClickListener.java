/*
 * Asks for confirmation before the traffic statistics are reset. If talkingDataEnabled equals "1",
 * it logs an analytics event first. Only the positive button has a listener,
 * ResetFlowConfirmClickListener. The negative button has a null listener, so it only closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.preference.Preference;

import com.wellebex.stockwinner.ajzq.R;
import com.tendcloud.tenddata.TCAgent;

final class ResetFlowPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final UserSetActivity activity;

    ResetFlowPreferenceClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.activity.talkingDataEnabled.equals("1")) {
            TCAgent.onEvent(this.activity, "100000", "重置流量");
        }
        new AlertDialog.Builder(this.activity).setTitle("流量重置").setMessage("确定重置流量统计？").setPositiveButton(R.string.dialog_ok_btn_text, new ResetFlowConfirmClickListener(this)).setNegativeButton(R.string.dialog_cancel_btn_text, null).show();
        // Returning true marks the preference click as handled.
        return true;
    }
}
