/*
 * Reports TCAgent event "200041" with the button's context on each check change, whether checked
 * or unchecked. It reports only while talkigdata_enable equals "1".
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

/**
 * 勾选状态变化监听器（埋点上报）
 */
final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HTLoginActivity owner;

    RememberCheckListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is read on every toggle rather than cached.
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(buttonView.getContext(), "200041");
        }
    }
}
