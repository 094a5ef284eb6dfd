/*
 * Sends a TCAgent analytics event on each focus change of its view, only when the config value
 * "talkigdata_enable" is "1". Gaining and losing focus are logged alike, because the focus flag is
 * ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRegisterFocusListener implements android.view.View.OnFocusChangeListener {
    final CashRegisterActivity activity;

    CashRegisterFocusListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            TCAgent.onEvent(view.getContext(), "300059", "保留金额");
        }
    }
}
