/*
 * Clears the ratio button's selection when the quantity text changes to anything other than
 * helper.lastQuantity, so a user edit drops the highlight while the helper's own writes keep it.
 */
package com.wellebex.winner.helper;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.trades.R;

final class QuantityWatcher implements TextWatcher {

    final QuantityHelper helper;

    QuantityWatcher(QuantityHelper helper) {
        this.helper = helper;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (helper.selectedButton != null) {
            if (!s.toString().equals(helper.lastQuantity)) {
                helper.selectedButton.setBackgroundResource(R.drawable.btn_quanchang);
                helper.selectedButton = null;
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void afterTextChanged(Editable s) {

    }
}
