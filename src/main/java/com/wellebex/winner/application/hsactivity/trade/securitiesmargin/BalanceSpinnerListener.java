/*
 * When a row is picked in the contract spinner, this moves the shared response packet's cursor to
 * that row and copies the row's figures into the repayment activity's text views. It also stores
 * the row's serial number in the activity's pendingSerialNo, which SelectionRestorer later reads
 * to select the same contract again.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;

final class BalanceSpinnerListener implements AdapterView.OnItemSelectedListener {

    BalanceSpinnerListener(XianJinHaiKuanActivity activity, ResponsePacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
                                     long id) {
        // The adapter row id is used directly as the packet row index, so spinner ids must follow
        // the packet's row order. Every getString call below reads from this row.
        response.setRowIndex((int) id);
        activity.pendingSerialNo = response.getString("serial_no");

        // Balance, fare and interest each use the business_* or debit_interest field first. They
        // fall back to the real_compact_* field only when that value is null; an empty string is
        // kept and later shown as "--".
        String balance = response.getString("business_balance");
        if (balance == null) {
            balance = response.getString("real_compact_balance");
        }
        String fare = response.getString("business_fare");
        if (fare == null) {
            fare = response.getString("real_compact_fare");
        }
        String interest = response.getString("debit_interest");
        if (interest == null) {
            interest = response.getString("real_compact_interest");
        }
        // The debit balance falls back when the explicit value is blank, not only when it is null.
        // It is also shown as-is, with no "--" placeholder.
        String debitBalance = response.getString("debit_balance_explicit");
        if (StringUtils.isBlank(debitBalance)) {
            debitBalance = response.getString("debit_balance");
        }
        activity.payableTv.setText(debitBalance);
        if (!StringUtils.isEmpty(balance)) {
            activity.amountTv.setText(balance);
        } else {
            activity.amountTv.setText("--");
        }
        if (!StringUtils.isEmpty(fare)) {
            activity.chargeTv.setText(fare);
        } else {
            activity.chargeTv.setText("--");
        }
        if (!StringUtils.isEmpty(interest)) {
            activity.rateTv.setText(interest);
        } else {
            activity.rateTv.setText("--");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    final ResponsePacket response;
    final XianJinHaiKuanActivity activity;

}
