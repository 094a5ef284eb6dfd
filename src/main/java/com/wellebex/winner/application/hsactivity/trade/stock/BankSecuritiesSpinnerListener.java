/*
 * Reacts to a bank being picked on the bank-securities screen. It rebuilds the currency list for
 * that bank, shows or hides the currency row, and refreshes the password rows, then clears the
 * inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class BankSecuritiesSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BankSecuritiesActivity activity;

    BankSecuritiesSpinnerListener(BankSecuritiesActivity bankSecuritiesActivity) {
        this.activity = bankSecuritiesActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (this.activity.bankAccounts != null) {
            String bankName = ((TextView) arg1).getText().toString();
            List<String> nameList = new ArrayList();
            this.activity.bankNames = new ArrayList();
            // A currency is offered only when the shown text equals the entry's port and its path
            // is non-blank; the path is kept as the code and its getMoneyTypeName result shown, so
            // at most one entry is listed.
            if (bankName.equals(this.activity.bankAccounts[position].getPort()) && this.activity.bankAccounts[position].getPath() != null && this.activity.bankAccounts[position].getPath().trim().length() > 0) {
                String name = StringUtils.getMoneyTypeName(this.activity.bankAccounts[position].getPath());
                if (name.trim().length() > 0) {
                    nameList.add(name);
                    this.activity.bankNames.add(this.activity.bankAccounts[position].getPath());
                }
            }
            // bankNames and nameList grow together, so a non-empty bankNames gives the adapter its
            // matching labels; an empty one hides the row.
            if (this.activity.bankNames.size() > 0) {
                String[] items = new String[nameList.size()];
                nameList.toArray(items);
                ArrayAdapter<String> adapter = new ArrayAdapter(this.activity, 17367048, items);
                adapter.setDropDownViewResource(17367049);
                this.activity.moneyTypeSpinner.setAdapter(adapter);
                this.activity.moneyTypeRow.setVisibility(View.VISIBLE);
            } else {
                this.activity.moneyTypeRow.setVisibility(View.GONE);
            }
            BankSecuritiesActivity.updatePasswordRows(this.activity);
        }
        // Inputs are cleared even when bankAccounts is null.
        this.activity.clearInputs();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
