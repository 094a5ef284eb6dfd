/*
 * Shows the totals for one money type. It moves accountInfo to the row whose money type equals the
 * code, sets the total label for that currency, and writes the total, market value, available and
 * fetch balances as formatted by AmountFormatter.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.helper.AmountFormatter;
import com.wellebex.winner.helper.FormattedAmount;

final class ZiChanRefreshTask implements Runnable {

    final TradeZiChanView owner;

    final String currencyCode;

    ZiChanRefreshTask(final TradeZiChanView ownerView, final String curCode) {
        this.owner = ownerView;
        this.currencyCode = curCode;
    }

    @Override
    public final void run() {
        String nameValue;

        String curCode = this.currencyCode;

        if (TextUtils.isEmpty(curCode)) {
            // An empty or null code is treated as "0".
            curCode = "0";
        }

        // The cursor is reset before the scan, so the search starts from the first row and stops
        // at the first row whose money type equals the code.
        this.owner.accountInfo.clear();

        while (this.owner.accountInfo.moveToNext()) {
            if (curCode.equals(this.owner.accountInfo.getMoneyType())) {
                break;
            }
        }

        // Codes "1" and "2" each get their own currency name; "0" and every other code share one
        // name.
        if (!curCode.equals("0")) {
            if (curCode.equals("1")) {
                nameValue = "美元";
            } else if (curCode.equals("2")) {
                nameValue = "港币";
            } else {
                nameValue = "人民币";
            }
        } else {
            nameValue = "人民币";
        }

        this.owner.totalLabel.setText("总资产(" + nameValue + "):");

        FormattedAmount formatted =
                AmountFormatter.format(this.owner.accountInfo.getAssetBalance());
        this.owner.totalValue.setText(formatted.getValue());

        // The separate unit view is shown only when the total is formatted in UNIT_YI. The other
        // three amounts use getDisplayText and have no separate unit view.
        if (formatted.getUnit() == FormattedAmount.UNIT_YI) {
            this.owner.moneyUnit.setVisibility(View.VISIBLE);
        } else {
            this.owner.moneyUnit.setVisibility(View.GONE);
        }

        this.owner.marketValueView.setText(
                AmountFormatter.format(this.owner.accountInfo.getMarketValue()).getDisplayText());
        this.owner.availableView.setText(
                AmountFormatter.format(this.owner.accountInfo.getEnableBalance())
                        .getDisplayText());
        this.owner.tradableView.setText(
                AmountFormatter.format(this.owner.accountInfo.getFetchBalance()).getDisplayText());
    }
}
