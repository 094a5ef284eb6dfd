/*
 * Reacts to a contract picked on the margin entry spinner. It moves the shared response packet to
 * that row and records the row's serial number as selectedContract, which MarginEntrustAdapterTask
 * uses to restore the choice. It then fills in the amount still owed. In "rz" mode this is a
 * balance. In "rq" mode it is a share amount, and the row's stock code is also copied into the
 * code field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.StringUtils;

final class MarginEntrustSelectListener implements AdapterView.OnItemSelectedListener {
    final MarginEntrustAdapterTask outer;

    MarginEntrustSelectListener(MarginEntrustAdapterTask marginEntrustAdapterTask) {
        this.outer = marginEntrustAdapterTask;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Clear the old amount first, so a row without a debit value leaves the field empty.
        TradeMarginEntrustView.clearText(this.outer.view.needAmountView);
        // The row index comes from the item id j, not the position i, narrowed to int.
        this.outer.result.setRowIndex((int) j);
        this.outer.view.selectedContract = this.outer.result.getString("serial_no");
        if (this.outer.view.repaymentMode == "rz") {
            // Prefer debit_balance_sell and fall back to debit_balance only when the first is
            // blank.
            String temp = this.outer.result.getString("debit_balance_sell");
            if (StringUtils.isBlank(temp)) {
                temp = this.outer.result.getString("debit_balance");
            }
            // The amount row is made visible here but is never hidden again by this listener.
            if (!StringUtils.isEmpty((CharSequence) temp)) {
                this.outer.view.needAmountRow.setVisibility(View.VISIBLE);
            }
            this.outer.view.setNeedAmount(temp);
        }
        if (this.outer.view.repaymentMode == "rq") {
            // Prefer ent_debit_amount and fall back to debit_amount when it is blank.
            String temp = this.outer.result.getString("ent_debit_amount");
            if (StringUtils.isBlank(temp)) {
                temp = this.outer.result.getString("debit_amount");
            }
            if (!StringUtils.isEmpty((CharSequence) temp)) {
                this.outer.view.needAmountRow.setVisibility(View.VISIBLE);
            }
            String code = this.outer.result.getString("stock_code");
            this.outer.view.codeEdit.setText(code);
            this.outer.view.setNeedAmount(temp);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
