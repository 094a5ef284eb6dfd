/*
 * Dismisses the priced-buy activity's secondSoftKeyBoard whenever any view it is attached to gains
 * or loses focus; the view and hasFocus arguments are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcPricedBuyFocusListener implements View.OnFocusChangeListener {
    final OtcPricedBuyActivity otcPricedBuyActivity;

    OtcPricedBuyFocusListener(OtcPricedBuyActivity otcPricedBuyActivity) {
        this.otcPricedBuyActivity = otcPricedBuyActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Any focus change closes the number keyboard.
        this.otcPricedBuyActivity.secondSoftKeyBoard.dismiss();
    }
}
