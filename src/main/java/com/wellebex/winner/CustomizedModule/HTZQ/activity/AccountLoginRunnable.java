/*
 * Records the entered account in the account history through TradeAccountHelper.updateHistory. The
 * key combines the account text, the session investor type's kind and the picked account type's
 * name. The owner's input field and picker are read when run() executes, not when the runnable is
 * built.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;

/**
 * Passes the entered account key, with the session's type code, to TradeAccountHelper.updateHistory
 */

final class AccountLoginRunnable implements Runnable {
    /** owner activity */
    final HTLoginActivity owner;

    final ClientSession session;
    final SettingsStore request; //request
    final boolean rememberFlag; //remember flag

    AccountLoginRunnable(HTLoginActivity owner, ClientSession session, SettingsStore request, boolean remember) {
        this.owner = owner;
        this.session = session;
        this.request = request;
        this.rememberFlag = remember;
    }

    @Override
    public final void run() {
        int codeType = session.getInvestorType().getKind();
        // Fields are joined with commas: account "123456", kind 2 and type name "A" give
        // "123456,2,A". The picker's selected index must be a valid index into accountTypes.
        String key = this.owner.accountInput.getText().toString() + "," + codeType
                + "," + this.owner.accountTypes.get(this.owner.accountPicker.getSelectedIndex()).name;
        TradeAccountHelper.updateHistory(this.request, key, this.rememberFlag);
    }
}
