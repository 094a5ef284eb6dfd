/*
 * Hides the home screen's sub-menu by setting it to GONE on each click; repeated clicks leave it
 * GONE, so they have no further effect.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcHomeHideListener implements View.OnClickListener {
    final OtcHomeActivity otcHomeActivity;

    OtcHomeHideListener(OtcHomeActivity otcHomeActivity) {
        this.otcHomeActivity = otcHomeActivity;
    }

    @Override
    public final void onClick(View v) {
        // View.GONE also frees the menu's layout space.
        this.otcHomeActivity.subMenu.setVisibility(View.GONE);
    }
}
