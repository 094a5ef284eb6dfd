/*
 * Rejects letters typed into the activity's quantity field. The first edit with letters clears
 * that field and shows a toast, and a flag stops repeats until letter-free text appears. Only
 * onTextChanged does any work.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountInputWatcher implements TextWatcher {
    final NewthridmarketEntrustBaseActivity activity;
    /**
     * Raised before the field is rewritten, so re-entrant calls caused by those setText edits skip
     * the warning branch.
     */
    boolean warningShown;

    AmountInputWatcher(NewthridmarketEntrustBaseActivity activity) {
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
        // matches() must fit the whole text, so this catches exactly one run of letters, as in
        // "12ab3". "a1b" has two runs and takes the reset branch.
        if (s != null && s.toString().matches("(?i)[^a-z]*[a-z]+[^a-z]*")) {
            if (!warningShown) {
                warningShown = true;
                CharSequence remaining;
                if (count == 1)
                    remaining = "";
                else
                    remaining = s.subSequence(0, count - 1);
                activity.quantityEdit.setText(remaining);
                s = activity.quantityEdit.getText();
                activity.quantityEdit.setSelection(s.length());
                activity.showToast("\u8BF7\u8F93\u5165\u6570\u5B57!");
                activity.quantityEdit.setText("");
                return;
            }
        } else
            warningShown = false;
    }
}
