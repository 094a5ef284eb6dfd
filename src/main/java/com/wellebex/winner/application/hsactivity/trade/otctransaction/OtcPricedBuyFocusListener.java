package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcPricedBuyFocusListener implements View.OnFocusChangeListener {
    final OtcPricedBuyActivity otcPricedBuyActivity;

    OtcPricedBuyFocusListener(OtcPricedBuyActivity otcPricedBuyActivity) {
        this.otcPricedBuyActivity = otcPricedBuyActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Any focus change refreshes the helper.
        this.otcPricedBuyActivity.focusHelper.refresh();
    }
}
