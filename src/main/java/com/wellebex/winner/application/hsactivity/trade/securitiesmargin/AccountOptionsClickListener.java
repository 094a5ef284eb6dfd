/*
 * Builds a list of account choice strings on click and passes it to
 * DanBWDActivity.showAccountChoices. For guarantee types 0 and 4, each entry is the trimmed
 * first-row value of the account's sorted options, a dash, and the second-row value at the same
 * index. For every other type, the entries are copied from the activity's stockAccountList, and
 * nothing happens while that list is null.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class AccountOptionsClickListener implements View.OnClickListener {
    final DanBWDActivity activity;

    AccountOptionsClickListener(DanBWDActivity danBWDActivity) {
        this.activity = danBWDActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = 0;
        String[] list;
        if (this.activity.guaranteeType == 0 || this.activity.guaranteeType == 4) {
            if (this.activity.account == null || this.activity.account.getSortedOptions() == null) {
                return;
            }
            CharSequence[][] marketSeqArr = this.activity.account.getSortedOptions();
            if (marketSeqArr != null) {
                // The two option rows are read as parallel arrays, and the first row's length sets
                // the entry count. For example, rows {"SH ", "SZ"} and {"A1", "B2"} give "SH-A1"
                // and "SZ-B2".
                list = new String[marketSeqArr[0].length];
                while (i < marketSeqArr[0].length) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(StringUtils.trimToEmpty(marketSeqArr[0][i].toString()));
                    stringBuffer.append("-");
                    stringBuffer.append(marketSeqArr[1][i].toString());
                    list[i] = stringBuffer.toString();
                    i++;
                }
                DanBWDActivity.showAccountChoices(this.activity, list);
                return;
            }
            return;
        }
        if (this.activity.stockAccountList != null) {
            list = new String[this.activity.stockAccountList.size()];
            while (i < list.length) {
                list[i] = this.activity.stockAccountList.get(i);
                i++;
            }
            DanBWDActivity.showAccountChoices(this.activity, list);
        }
    }
}
