/*
 * Takes a chosen stock code, collapses the code field's dropdown to zero height, and then passes
 * the value to the activity's setStockCode.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.StringCallback;

final class CodeSelectCallback implements StringCallback {
    final DanBWDActivity activity;

    CodeSelectCallback(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(String value) {
        this.activity.codeEdit.setDropDownHeight(0);
        this.activity.setStockCode(value);
    }
}
