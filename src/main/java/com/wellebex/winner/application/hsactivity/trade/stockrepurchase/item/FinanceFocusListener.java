/*
 * Focus listener for a FinanceEditItemAdapter row. When its empty field gains focus and the row
 * was not already focused, the field is filled with the row's money-key value. The row then
 * becomes the focused one.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.helper.StringUtils;

final class FinanceFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FinanceEditItemAdapter owner;
    final int position;

    FinanceFocusListener(FinanceEditItemAdapter owner, EditText editText, int position) {
        this.owner = owner;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && StringUtils.isEmpty(this.editText.getText().toString()) && this.owner.focusedPosition != this.position) {
            this.owner.queryResult.setIndex(this.position);
            // setText fires the field's text watchers just as typed input does.
            this.editText.setText(this.owner.queryResult.getString(FinanceEditItemAdapter.getMoneyKey()));
        }
        if (hasFocus) {
            // Losing focus leaves focusedPosition unchanged.
            this.owner.focusedPosition = this.position;
        }
    }
}
