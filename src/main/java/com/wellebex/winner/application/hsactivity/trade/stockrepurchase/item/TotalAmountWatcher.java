/*
 * Watches a HoldItemAdapter row's field. Numeric or empty text is stored in the adapter's inputs
 * map, and the listener is told. The adapter's running amount is then adjusted by the
 * price-weighted difference between the row's old and new input, and the list is redrawn.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellebex.winner.helper.StringUtils;

import java.util.Map;

final class TotalAmountWatcher implements TextWatcher {
    final HoldItemAdapter adapter;
    final int position;

    TotalAmountWatcher(HoldItemAdapter adapter, int position) {
        this.adapter = adapter;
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
        String oldInput;
        // Non-empty text that fails to parse returns before anything is stored or redrawn.
        if (!TextUtils.isEmpty(editable)) {
            try {
                Double.valueOf(editable.toString());
            } catch (Exception e) {
                return;
            }
        }
        // The previous input is read before the put so that its value can be added back below.
        oldInput = this.adapter.inputs.get(Integer.valueOf(this.position));
        this.adapter.focusedIndex = this.position;
        this.adapter.inputs.put(Integer.valueOf(this.position), editable.toString());
        if (this.adapter.listener != null) {
            this.adapter.listener.onInputsChanged(this.adapter.inputs);
        }
        String newInput = editable.toString();
        // Empty input counts as 0 for the validity check below.
        if (StringUtils.isEmpty(newInput)) {
            newInput = "0";
        }
        if (this.adapter.inputs != null && !StringUtils.isInvalid(newInput)) {
            // Every stored entry is checked, but only this row's entry changes the amount. If a
            // non-numeric entry is met, the method returns at once and notifyDataSetChanged is
            // skipped.
            for (Map.Entry<Integer, String> entry : this.adapter.inputs.entrySet()) {
                int rowIndex = entry.getKey();
                String storedInput = entry.getValue();
                if (StringUtils.isEmpty(storedInput)) {
                    storedInput = "0";
                }
                if (!StringUtils.isNumber(storedInput)) {
                    return;
                }
                this.adapter.queryResult.setIndex(rowIndex);
                if (rowIndex == this.position) {
                    // Give back the old input's value, then take off the new one
                    if (!StringUtils.isEmpty(oldInput) && Double.parseDouble(oldInput) > 0.0) {
                        this.adapter.amount += Double.parseDouble(oldInput) * Double.parseDouble(this.adapter.queryResult.getString("last_price"));
                    }
                    // storedInput is the text just put for this row, with empty read as 0, so
                    // clearing the field only gives back the old value.
                    if (!StringUtils.isEmpty(storedInput) && Double.parseDouble(storedInput) > 0.0) {
                        this.adapter.amount -= Double.parseDouble(storedInput) * Double.parseDouble(this.adapter.queryResult.getString("last_price"));
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
