/*
 * Records the login in the account history like AccountSubmitTask, but takes the kind from the
 * session's investor type, which LoginResponseHandler may have changed from asset_type. For
 * example, account "1001", session kind 3 and account-type item "A" give "1001,3,A". That key and
 * saveAccount go to TradeAccountHelper.updateHistory.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;

final class ModelSubmitTask implements Runnable {
    final LoginActivity activity;
    final ClientSession model;
    final SettingsStore store;
    final boolean saveAccount;

    ModelSubmitTask(LoginActivity activity, ClientSession model, SettingsStore store, boolean saveAccount) {
        this.activity = activity;
        this.model = model;
        this.store = store;
        this.saveAccount = saveAccount;
    }

    @Override
    public final void run() {
        int tradeType = model.getInvestorType().getKind();
        String historyKey = new StringBuilder(activity.accountEdit.getText().toString()).append(",").append(tradeType).append(",")
                .append(activity.accountTypeSpinner.getAdapter().getItem(activity.accountTypeSpinner.getSelectedItemPosition())).toString();
        TradeAccountHelper.updateHistory(store, historyKey, saveAccount);
    }
}
