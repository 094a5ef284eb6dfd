/*
 * Runnable that sends one account to TradeAccountHelper.updateHistory as an
 * "account,tradeType,accountType" string with flag false. DeleteClickListener runs one for each
 * selected account.
 */
package com.wellebex.winner.userinfo.account;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.TradeAccountHelper;

final class SaveAccountTask implements Runnable {
    final UserInfoAccountEditActivity activity;
    final AccountItem account;
    final SettingsStore prefs;

    SaveAccountTask(UserInfoAccountEditActivity activity, AccountItem account, SettingsStore prefs) {
        this.activity = activity;
        this.account = account;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        String type = account.getTradeType();

        // Same comma layout that loadAccounts splits on, for example "123,1,0".
        StringBuilder sb = new StringBuilder(account.getAccount()).append(",")
                .append(type).append(",").append(account.getAccountType());
        TradeAccountHelper.updateHistory(prefs, sb.toString(), false);

    }
}
