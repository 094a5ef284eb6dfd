/*
 * Shows one money type's row of the asset query on the Hong Kong asset panel. It first moves the
 * view's shared queryData reader to the row whose money type matches the given text. It then names
 * the currency in the total label and writes each amount, formatted with NumberFormatter, into its
 * text view. Each field also gets a font size that StringUtils.fitTextSize picks from the
 * formatted text.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils;

final class HKZiChanRefreshTask implements Runnable {
    final TradeHKZiChanView view;
    final String text;

    HKZiChanRefreshTask(TradeHKZiChanView tradeHKZiChanView, String str) {
        this.view = tradeHKZiChanView;
        this.text = str;
    }

    @Override
    public final void run() {
        String desc;
        String str = this.text;
        // An empty or null type falls back to "0", the same type that maps to the 人民币 (RMB) label
        // below.
        str = TextUtils.isEmpty(str) ? "0" : str;
        // The scan restarts from before the first row, so wherever an earlier loop left the cursor
        // does not matter. If no row matches, the loop simply runs to its end.
        this.view.queryData.beforeFirst();
        // move to the row of the selected money type
        while (this.view.queryData.next()) {
            if (str.equals(this.view.queryData.getMoneyType())) {
                break;
            }
        }
        // Map type codes to Chinese currency names: "0" and any unknown code such as "3" give 人民币,
        // "1" gives 美元 (USD), and "2" gives 港币 (HKD).
        if (str.equals("0")) {
            desc = "人民币";
        } else if (str.equals("1")) {
            desc = "美元";
        } else if (str.equals("2")) {
            desc = "港币";
        } else {
            desc = "人民币";
        }
        this.view.totalLabel.setText("总资产(" + desc + "):");
        // Blank amounts become "0.00" before Double.parseDouble, which throws
        // NumberFormatException on text that is not a number. Unit 2 in setTextSize is
        // TypedValue.COMPLEX_UNIT_SP.
        String temp = StringUtils.isBlank(this.view.queryData.getTotalMoney()) ? "0.00" : this.view.queryData.getTotalMoney();
        String money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.totalMoneyView.setText(money);
        this.view.totalMoneyView.setTextSize(2, StringUtils.fitTextSize(30, 10, money));
        temp = StringUtils.isBlank(this.view.queryData.getBalance()) ? "0.00" : this.view.queryData.getBalance();
        money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.balanceView.setText(money);
        this.view.balanceView.setTextSize(2, StringUtils.fitTextSize(26, 9, money));
        temp = StringUtils.isBlank(this.view.queryData.getAAvailable()) ? "0.00" : this.view.queryData.getAAvailable();
        money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.aAvailableView.setText(money);
        this.view.aAvailableView.setTextSize(2, StringUtils.fitTextSize(28, 10, money));
        temp = StringUtils.isBlank(this.view.queryData.getHkAvailable()) ? "0.00" : this.view.queryData.getHkAvailable();
        money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.hkAvailableView.setText(money);
        this.view.hkAvailableView.setTextSize(2, StringUtils.fitTextSize(26, 9, money));
        // The frozen row is shown only when the response carries a frozen amount. This code never
        // hides it again.
        if (!StringUtils.isEmpty((CharSequence) this.view.queryData.getHkFrozen())) {
            temp = StringUtils.isBlank(this.view.queryData.getHkFrozen()) ? "0.00" : this.view.queryData.getHkFrozen();
            money = NumberFormatter.formatMoney(Double.parseDouble(temp));
            this.view.hkFrozenView.setText(money);
            this.view.hkFrozenView.setTextSize(2, StringUtils.fitTextSize(28, 10, money));
            this.view.frozenLayout.setVisibility(View.VISIBLE);
        }
        temp = StringUtils.isBlank(this.view.queryData.getHkMarketValue()) ? "0.00" : this.view.queryData.getHkMarketValue();
        money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.hkMarketValueView.setText(money);
        this.view.hkMarketValueView.setTextSize(2, StringUtils.fitTextSize(26, 9, money));
        temp = StringUtils.isBlank(this.view.queryData.getCanGet()) ? "0.00" : this.view.queryData.getCanGet();
        money = NumberFormatter.formatMoney(Double.parseDouble(temp));
        this.view.canGetView.setText(money);
        this.view.canGetView.setTextSize(2, StringUtils.fitTextSize(28, 10, money));
    }
}
