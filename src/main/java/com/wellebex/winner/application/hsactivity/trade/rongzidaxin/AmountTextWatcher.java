/*
 * Watches an amount field on the new-stock ration screen and asks the activity to query the
 * balance after each edit that leaves the field non-empty. Only the after-change callback does
 * anything.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
    final RZDXNewStockRationActivity activity;

    AmountTextWatcher(RZDXNewStockRationActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // An empty field skips the query. Every other edit, even of a single character, triggers a
        // new query, so typing "500" sends three.
        if(s.toString().length() > 0) {
            activity.queryBalance();
        }
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
