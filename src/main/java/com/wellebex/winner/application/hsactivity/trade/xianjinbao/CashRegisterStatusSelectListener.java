/*
 * Logs a TCAgent analytics event under id "300060" for each status spinner selection, only when
 * the config value "talkigdata_enable" is "1".
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRegisterStatusSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final CashRegisterActivity activity;

    CashRegisterStatusSelectListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
            // Position 0 is logged with the first label, and every other position with the second.
            // With three entries, positions 1 and 2 therefore share a label.
            if (position == 0) {
                TCAgent.onEvent(view.getContext(), "300060", "正常开放");
            } else {
                TCAgent.onEvent(view.getContext(), "300060", "暂停");
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
