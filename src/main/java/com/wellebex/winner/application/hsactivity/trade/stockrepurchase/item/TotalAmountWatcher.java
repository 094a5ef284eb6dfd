package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellebex.winner.helper.StringUtils;

import java.util.Map;

/**
 * Keeps the adapter's running amount in step with one row's edited quantity, valuing each change
 * at that row's last_price.
 */
final class TotalAmountWatcher implements TextWatcher {
    final HoldItemAdapter adapter;
    final int position;

    TotalAmountWatcher(HoldItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String str;
        // An empty field passes on to be stored and read as zero; non-empty text that does not
        // parse as a double is dropped before anything is stored.
        if (!TextUtils.isEmpty(editable)) {
            try {
                Double.valueOf(editable.toString());
            } catch (Exception e) {
                return;
            }
        }
        // The previous text must be read before the put below overwrites it, since it is needed to
        // give back its old value.
        str = (String) this.adapter.inputs.get(Integer.valueOf(this.position));
        // Recording the focused row lets the rebuilt views give focus back to this field after
        // notifyDataSetChanged.
        this.adapter.focusedIndex = this.position;
        this.adapter.inputs.put(Integer.valueOf(this.position), editable.toString());
        if (this.adapter.listener != null) {
            this.adapter.listener.onInputsChanged(this.adapter.inputs);
        }
        String toString = editable.toString();
        if (StringUtils.isEmpty(toString)) {
            toString = "0";
        }
        if (this.adapter.inputs != null && !StringUtils.isInvalid(toString)) {
            for (Map.Entry<Integer, String> entry : this.adapter.inputs.entrySet()) {
                int intValue = ((Integer) entry.getKey()).intValue();
                String str2 = (String) entry.getValue();
                if (StringUtils.isEmpty(str2)) {
                    str2 = "0";
                }
                // One non-numeric stored input stops the whole update, so the amount and the list
                // refresh are both skipped.
                if (!StringUtils.isNumber(str2)) {
                    return;
                }
                // Moves the shared cursor for every entry, so queryResult is left on whichever row
                // the map iterates last.
                this.adapter.queryResult.setIndex(intValue);
                if (intValue == this.position) {
                    // Give back the old input's value, then take off the new one
                    if (!StringUtils.isEmpty((CharSequence) str) && Double.parseDouble(str) > 0.0) {
                        HoldItemAdapter holdItemAdapter = this.adapter;
                        holdItemAdapter.amount += Double.parseDouble(str) * Double.parseDouble(this.adapter.queryResult.getString("last_price"));
                    }
                    if (!StringUtils.isEmpty((CharSequence) str2) && Double.parseDouble(str2) > 0.0) {
                        HoldItemAdapter holdItemAdapter = this.adapter;
                        holdItemAdapter.amount -= Double.parseDouble(str2) * Double.parseDouble(this.adapter.queryResult.getString("last_price"));
                    }
                }
            }
        }
        // Rebuilds every row view; the watchers are recreated with them.
        this.adapter.notifyDataSetChanged();
    }
}
