/*
 * Watches price text for a NewthridmarketEntrustBaseActivity. A single run of letters clears
 * priceEdit and shows a toast once, while other non-empty text can trigger requestEntrust. The
 * warningShown flag suppresses repeat warnings until a non-matching change resets it.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.text.Editable;
import android.text.TextWatcher;

final class NumericInputWatcher implements TextWatcher {
    final NewthridmarketEntrustBaseActivity activity;
    boolean warningShown;

    NumericInputWatcher(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
        warningShown = false;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.toString().matches("(?i)[^a-z]*[a-z]+[^a-z]*")) {
                // Returning here, before the reset at the end, keeps the flag set while letters
                // remain.
                if (warningShown)
                    return;
                warningShown = true;
                CharSequence remaining;
                // Keeps the first count-1 characters, where count is the inserted count; when one
                // character was typed the field becomes empty.
                if (count == 1)
                    remaining = "";
                else
                    remaining = s.subSequence(0, count - 1);
                activity.priceEdit.setText(remaining);
                remaining = activity.priceEdit.getText();
                activity.priceEdit.setSelection(remaining.length());
                activity.showToast("\u8BF7\u8F93\u5165\u6570\u5B57!");
                activity.priceEdit.setText("");
                return;
            } else if (s.length() > 0
                    && !s.toString().endsWith("0")
                    && !s.toString().endsWith("."))
                activity.requestEntrust();
        }
        // Reached for null or letter-free text, re-arming the warning.
        warningShown = false;
    }
}
