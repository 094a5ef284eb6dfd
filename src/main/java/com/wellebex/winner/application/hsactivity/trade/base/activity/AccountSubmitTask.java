/*
 * Records the current login form in the account history. run builds a key from the typed account,
 * the kind of the activity's current trade type and the selected account-type item, then passes it
 * with saveAccount to TradeAccountHelper.updateHistory.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.TradeAccountHelper;

final class AccountSubmitTask implements Runnable {
    final LoginActivity activity;
    final SettingsStore store;
    final boolean saveAccount;

    AccountSubmitTask(LoginActivity activity, SettingsStore store, boolean saveAccount) {
        this.activity = activity;
        this.store = store;
        this.saveAccount = saveAccount;
    }

    @Override
    public final void run() {
        // The kind comes from currentTradeType, not from the session. Account "1001", kind 1 and
        // item "A" give "1001,1,A", and a null item appends "null".
        int tradeType = activity.currentTradeType.getKind();
        String historyKey = new StringBuilder(activity.accountEdit.getText().toString()).append(",").append(tradeType).append(",")
                .append(activity.accountTypeSpinner.getAdapter().getItem(activity.accountTypeSpinner.getSelectedItemPosition())).toString();
        TradeAccountHelper.updateHistory(store, historyKey, saveAccount);
    }
}
