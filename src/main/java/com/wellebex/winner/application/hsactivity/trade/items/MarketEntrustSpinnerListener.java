/*
 * Adjusts the price field when the order-type spinner changes. The limit-order label makes the
 * price editable and restores the saved text, but only if that text is a number. Any other label
 * saves the current getAmount value and locks the field with the text "市价" (market price). In both
 * cases the matching text watcher is bound and the callback is told to reset.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.EntrustViewCallback;

final class MarketEntrustSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TradeMarketEntrustView view;

    MarketEntrustSpinnerListener(TradeMarketEntrustView tradeMarketEntrustView) {
        this.view = tradeMarketEntrustView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Only TextView rows carry a label that can be compared, so other views are ignored.
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            if ((view instanceof TextView) && TradeLabels.limitOrderLabel.equals(label.getText())) {
                this.view.bindPriceWatcher();
                if (!this.view.priceEdit.isEnabled()) {
                    this.view.priceEdit.setEnabled(true);
                }
                // A saved value that is empty or not numeric is dropped, and the field is cleared
                // so that text such as "市价" does not remain.
                if (StringUtils.isEmpty((CharSequence) this.view.savedAmount) || !StringUtils.isNumber(this.view.savedAmount)) {
                    this.view.priceEdit.setText("");
                } else {
                    this.view.priceEdit.setText(this.view.savedAmount);
                }
            } else {
                this.view.bindAmountWatcher();
                // The value is saved only while the field is still editable. Switching from one
                // non-limit type to another therefore keeps the value saved earlier instead of
                // overwriting it with the locked text.
                if (this.view.priceEdit.isEnabled()) {
                    this.view.savedAmount = this.view.getAmount();
                }
                this.view.priceEdit.setText("市价");
                this.view.priceEdit.setEnabled(false);
            }
            if (this.view.callback != null) {
                EntrustViewCallback callback = this.view.callback;
                StringUtils.asString(label.getText());
                callback.onReset();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
