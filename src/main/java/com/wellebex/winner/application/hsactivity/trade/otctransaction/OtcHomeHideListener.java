package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcHomeHideListener implements View.OnClickListener {
    final OtcHomeActivity otcHomeActivity;

    OtcHomeHideListener(OtcHomeActivity otcHomeActivity) {
        this.otcHomeActivity = otcHomeActivity;
    }

    @Override
    public final void onClick(View arg0) {
        // 8 is View.GONE, which also frees the menu's layout space.
        this.otcHomeActivity.subMenu.setVisibility(View.GONE);
    }
}
