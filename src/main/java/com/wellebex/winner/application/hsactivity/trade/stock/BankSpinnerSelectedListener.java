/*
 * Rebuilds the currency choice of the bank balance screen whenever a bank is selected. The
 * bankNameList it fills is the list the query button later reads the currency code from, using the
 * currency spinner's position.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class BankSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final BankPostBalanceActivity activity;

    BankSpinnerSelectedListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.bankInfos != null) {
            String bankName = ((TextView) view).getText().toString();
            List<String> nameList = new ArrayList();
            this.activity.bankNameList = new ArrayList();
            // A currency is offered only when the item's text equals the entry's port and its path
            // is non-blank; the path becomes the code and its getMoneyTypeName result the label,
            // so at most one currency is listed.
            if (bankName.equals(this.activity.bankInfos[position].getPort()) && this.activity.bankInfos[position].getPath() != null && this.activity.bankInfos[position].getPath().trim().length() > 0) {
                String name = StringUtils.getMoneyTypeName(this.activity.bankInfos[position].getPath());
                if (name.trim().length() > 0) {
                    nameList.add(name);
                    this.activity.bankNameList.add(this.activity.bankInfos[position].getPath());
                }
            }
            // With no currency the row is hidden, and the query listener then sends an empty
            // currency code.
            if (this.activity.bankNameList.size() > 0) {
                String[] items = new String[nameList.size()];
                nameList.toArray(items);
                ArrayAdapter<String> adapter = new ArrayAdapter(this.activity, 17367048, items);
                adapter.setDropDownViewResource(17367049);
                this.activity.moneyTypeSpinner.setAdapter(adapter);
                this.activity.moneyTypeRow.setVisibility(View.VISIBLE);
            } else {
                this.activity.moneyTypeRow.setVisibility(View.GONE);
            }
            // Password rows are refreshed only when bankInfos is set.
            BankPostBalanceActivity.updatePasswordRows(this.activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
