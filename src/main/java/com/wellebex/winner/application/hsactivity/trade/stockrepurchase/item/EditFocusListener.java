/*
 * Focus listener for an AmountEditAdapter row. When the field gains focus while empty, and its row
 * was not already the focused one, it is filled with that row's money-key value. The row is then
 * recorded as focused.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.helper.StringUtils;

final class EditFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final AmountEditAdapter owner;
    final int position;

    EditFocusListener(AmountEditAdapter owner, EditText editText, int position) {
        this.owner = owner;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Prefill an empty field with the available quota on first focus
        if (hasFocus && StringUtils.isEmpty(this.editText.getText().toString()) && this.owner.focusedPosition != this.position) {
            this.owner.queryResult.setIndex(this.position);
            this.editText.setText(this.owner.queryResult.getString(AmountEditAdapter.getMoneyKey()));
        }
        // Losing focus leaves focusedPosition unchanged.
        if (hasFocus) {
            this.owner.focusedPosition = this.position;
        }
    }
}
