/*
 * Normalises the amount typed into the entrust view's balance field. It cuts input to two decimal
 * places, turns a lone point into "0.", and drops a leading zero that comes before anything but a
 * point. Each fix is written back with setText and the cursor is moved. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {

    final FundFixedInvestEntrustView entrustView;

    AmountTextWatcher(FundFixedInvestEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // at most two decimal places
        if (charSequence.toString().contains(".")) {
            // Digits after the point are the length minus one minus the point's index; "12.345"
            // gives 6 - 1 - 2 = 3, so it is cut to index + 3, giving "12.34".
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                entrustView.balanceEdit.setText(charSequence);
                entrustView.balanceEdit.setSelection(charSequence.length());
            }
        }
        // A lone "." becomes "0." and the cursor goes to position 2, after the point.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            entrustView.balanceEdit.setText(charSequence);
            entrustView.balanceEdit.setSelection(2);
        }

        // drop a leading zero that is not followed by a decimal point
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            // Checks the second character: "05" becomes "5" with the cursor at 1, while "0.5" is
            // kept.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                entrustView.balanceEdit.setText(charSequence.subSequence(1, charSequence.length()));
                entrustView.balanceEdit.setSelection(1);
            }

        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
