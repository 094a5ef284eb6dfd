/*
 * Handles any button of its dialog by routing to activity "1-21-15-8" with a fixed title and
 * finish set to true, then dismissing the dialog. The button argument is not checked.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class CashRegisterSignListener implements android.content.DialogInterface.OnClickListener {
    final CashRegisterActivity activity;

    CashRegisterSignListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.putExtra("next_activity_id", "1-21-15-8");
        intent.putExtra("title", "电子签名约定书");
        intent.putExtra("finish", true);
        ActivityNavigator.routeActivity(this.activity, "1-21-15-8", intent);
        dialogInterface.dismiss();
    }
}
