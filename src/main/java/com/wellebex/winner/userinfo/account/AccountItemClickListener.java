/*
 * Checkbox click handler for one account row. It adds the account to the activity's selection or
 * removes it, based on the box's new state. It then sets the select-all box's icon and its
 * "true"/"false" tag, which SelectAllListener reads to decide its next action.
 */
package com.wellebex.winner.userinfo.account;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.application.widget.OnTabClickListener;

final class AccountItemClickListener implements OnTabClickListener {
    final AccountAdapter adapter;
    final AccountViewHolder holder;
    final AccountItem account;

    AccountItemClickListener(AccountAdapter mAccountAdapter,
            AccountViewHolder holder, AccountItem account) {
        super();
        adapter = mAccountAdapter;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new state.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(true);
            adapter.activity.selectedAccounts.add(account);
        } else {
            holder.checkBox.setChecked(false);
            // remove(Object) drops the first element equal to this account as AccountItem defines
            // equality.
            adapter.activity.selectedAccounts.remove(account);
        }
        // All are selected when the selection count equals the row count. Setting the drawable
        // does not change the checked state, so the select-all listener does not fire here.
        if (adapter.activity.selectedAccounts.size() == adapter.activity.allAccounts.size()) {
            adapter.activity.selectAllBox.setButtonDrawable(R.drawable.my_stock_select);
            adapter.activity.selectAllBox.setTag("true");
        } else {
            adapter.activity.selectAllBox.setButtonDrawable(R.drawable.my_stock_noselect);

            adapter.activity.selectAllBox.setTag("false");
        }
    }
}
