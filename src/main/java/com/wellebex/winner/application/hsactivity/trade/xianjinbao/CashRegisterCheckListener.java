/*
 * Sends a TCAgent analytics event when a compound button's checked state changes, but only when
 * the config value "talkigdata_enable" is "1".
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRegisterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CashRegisterActivity activity;

    CashRegisterCheckListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking and unchecking log the same event, because isChecked is not used.
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(compoundButton.getContext(), "300061", "打勾风险");
        }
    }
}
