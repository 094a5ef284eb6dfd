/*
 * Dismisses the intention-buy activity's secondSoftKeyBoard on each focus change. Neither the view
 * nor hasFocus is checked, so one instance can serve several input fields.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcIntentionBuyFocusListener implements View.OnFocusChangeListener {
    final OtcIntenionBuyActivity otcIntentionBuyActivity;

    OtcIntentionBuyFocusListener(OtcIntenionBuyActivity otcIntenionBuyActivity) {
        this.otcIntentionBuyActivity = otcIntenionBuyActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Any focus gain or loss closes the number keyboard.
        this.otcIntentionBuyActivity.secondSoftKeyBoard.dismiss();
    }
}
