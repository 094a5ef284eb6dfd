/*
 * Text watcher for an AmountEditAdapter row. After every change it copies the field's whole text
 * into the adapter's inputs map under the row position. It then passes the full map to the
 * listener.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
    final AmountEditAdapter owner;
    final int position;

    EditTextWatcher(AmountEditAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No numeric check is made here, so any text, empty included, replaces the row's entry.
        this.owner.inputs.put(Integer.valueOf(this.position), editable.toString());
        if (this.owner.listener != null) {
            this.owner.listener.onInputsChanged(this.owner.inputs);
        }
    }
}
