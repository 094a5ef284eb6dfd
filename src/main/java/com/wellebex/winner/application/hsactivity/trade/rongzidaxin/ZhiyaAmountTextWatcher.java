/*
 * Reacts to each edit of the Zhiya activity's amount field by clearing the shown price and, when
 * possible, rerunning the activity's query.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.helper.StringUtils;

final class ZhiyaAmountTextWatcher implements TextWatcher {
    final RZDXStockZhiyaActivity activity;

    ZhiyaAmountTextWatcher(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
        activity = rzdxStockZhiyaActivity;
    }

    public final void afterTextChanged(Editable editable) {
        // Blanked on every edit so the old price never sits beside a changed amount; with an
        // emptied field, for example, it stays blank.
        activity.priceTextView.setText("");
        Editable editable1 = activity.amountEditText.getEditableText();
        // A query runs only for non-empty numeric text with a stock chosen; otherwise the blank
        // price remains.
        if (editable1.toString().length() > 0
                && StringUtils.isNumeric(editable1.toString())
                && activity.currentStock != null)
            activity.onAfterQuery();
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
