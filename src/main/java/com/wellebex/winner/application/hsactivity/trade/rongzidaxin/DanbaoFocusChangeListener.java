/*
 * Runs the Danbao activity's follow-up query when the amount field loses focus, unless a refresh
 * is already pending.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class DanbaoFocusChangeListener implements
        android.view.View.OnFocusChangeListener {
    final RZDXStockDanbaoActivity activity;

    DanbaoFocusChangeListener(RZDXStockDanbaoActivity rzdxStockDanbaoActivity) {
        activity = rzdxStockDanbaoActivity;
    }

    public final void onFocusChange(View view, boolean flag) {
        Editable editable = activity.amountEditText.getEditableText();
        // Gaining focus does nothing; on losing focus, a non-empty numeric amount triggers
        // onAfterQuery only while refreshPending is false.
        if (!flag) {
            if (!activity.refreshPending && editable.toString().length() > 0
                    && StringUtils.isNumeric(editable.toString()))
                activity.onAfterQuery();
            // The flag is cleared on every focus loss, so a pending refresh suppresses exactly one
            // query.
            activity.refreshPending = false;
        }
    }
}
