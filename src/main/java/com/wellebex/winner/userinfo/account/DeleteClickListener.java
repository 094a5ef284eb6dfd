/*
 * Delete handler for the edit screen. For each selected account it runs a SaveAccountTask that
 * passes the account to TradeAccountHelper.updateHistory with flag false. It then clears the
 * selection, reloads allAccounts from settings and redraws the list.
 */
package com.wellebex.winner.userinfo.account;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.helper.SettingsStore;

final class DeleteClickListener implements View.OnClickListener {
    final UserInfoAccountEditActivity activity;

    DeleteClickListener(UserInfoAccountEditActivity mUserInfoAccountEditActivity) {
        super();
        activity = mUserInfoAccountEditActivity;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < activity.selectedAccounts.size(); i++) {
            AccountItem aitem = activity.selectedAccounts.get(i);
            SettingsStore callback  = SettingsStore.from(activity);
            callback.getString("account1");
            // Clicks arrive on the UI thread, where runOnUiThread runs the task at once. Every
            // history update therefore finishes before loadAccounts re-reads the list.
            activity.runOnUiThread(new SaveAccountTask(activity, aitem,callback));
        }
        activity.selectedAccounts.clear();
        activity.loadAccounts();
        activity.adapter.notifyDataSetChanged();
    }
}
