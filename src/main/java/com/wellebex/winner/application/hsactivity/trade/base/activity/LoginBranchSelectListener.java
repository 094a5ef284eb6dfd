/*
 * Reacts to a new account-type choice on the login screen. It records whether account login is
 * allowed and shows or hides the branch row to match. It then reloads the account suggestions.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

final class LoginBranchSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    LoginBranchSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int i, long j) {
        // The analytics event is sent only when the activity's flag holds exactly "1".
        if ("1".equals(activity.talkingDataEnabled)) {
            TCAgent.onEvent(itemView.getContext(), "300000");
        }
        activity.findViewById(R.id.tradeTypeRow);
        TableRow stockBranchsRow = (TableRow) activity.findViewById(R.id.stock_branchs);
        // Account login is enabled only when the chosen type's text matches the default account
        // type's name and hybrid mode is on. Otherwise the branch row is shown, except in the
        // secu-center case, where its visibility is left as it was.
        if (LoginActivity.defaultAccountType.name.equals(activity.accountTypeSpinner.getSelectedItem().toString()) && activity.isHybridMode) {
            activity.isAccountLoginEnabled = true;
            stockBranchsRow.setVisibility(View.GONE);
        } else {
            activity.isAccountLoginEnabled = false;
            if (!LoginActivity.isSecuCenterTrade()) {
                stockBranchsRow.setVisibility(View.VISIBLE);
            }
        }
        activity.loadAccountSuggestions();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
