/*
 * Receives a string value, writes it into the activity's code field, and then runs the activity's
 * static post-processing step, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.trade.items.StringCallback;

final class TextCallbackListener implements StringCallback {
    final RZDXTradeBaseActivity activity;

    TextCallbackListener(RZDXTradeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(String value) {
        activity.codeEditText.setText(value);
        RZDXTradeBaseActivity.onPostProcess();
    }
}
