/*
 * Records the entered account in the history. The key joins the account text, the current trade
 * type's kind and the picked account type's name with commas. These values are read when the
 * runnable runs.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.TradeAccountHelper;

/**
 * Passes the entered account key to TradeAccountHelper.updateHistory
 */

final class LoginRunnable implements Runnable {
    /** owner activity */
    final HTLoginActivity owner;

    final SettingsStore request; //request
    final boolean rememberFlag; //remember flag

    LoginRunnable(HTLoginActivity owner, SettingsStore request, boolean rememberFlag) {
        this.owner = owner;
        this.request = request;
        this.rememberFlag = rememberFlag;
    }

    @Override
    public final void run() {
        int codeType = owner.currentTradeType.getKind();
        // For example, account "123456", kind 1 and type name "B" give "123456,1,B". rememberFlag
        // is passed through unchanged.
        String key = owner.accountInput.getText().toString() + "," + codeType + "," + owner.accountTypes.get(owner.accountPicker.getSelectedIndex()).name;
        TradeAccountHelper.updateHistory(request, key, rememberFlag);
    }
}
