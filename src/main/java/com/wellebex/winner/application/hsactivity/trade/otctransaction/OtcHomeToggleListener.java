package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;
import com.wellebex.winner.application.base.viewImpl.TradeView.MenuActionListener;

final class OtcHomeToggleListener implements MenuActionListener {
    final OtcHomeActivity otcHomeActivity;

    OtcHomeToggleListener(OtcHomeActivity otcHomeActivity) {
        this.otcHomeActivity = otcHomeActivity;
    }

    @Override
    public final void onAction() {
        // Switches between GONE and VISIBLE; an INVISIBLE menu is treated as visible and
        // gets hidden.
        if (this.otcHomeActivity.subMenu.getVisibility() == View.GONE) {
            this.otcHomeActivity.subMenu.setVisibility(View.VISIBLE);
        } else {
            this.otcHomeActivity.subMenu.setVisibility(View.GONE);
        }
    }
}
