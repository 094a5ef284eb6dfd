/*
 * Clear button for the normal entry form. It empties the code field and resets the amount buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.text.TextUtils;
import android.view.View;

final class NormalEntrustClearListener implements View.OnClickListener {
    final TradeNormalEntrustView view;

    NormalEntrustClearListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onClick(View view) {
        // Skipping setText on an already empty field avoids firing its text watchers again. The
        // amount buttons are reset either way.
        if (!TextUtils.isEmpty(this.view.codeEdit.getText())) {
            this.view.codeEdit.setText("");
        }
        this.view.amountButtons.reset();
    }
}
