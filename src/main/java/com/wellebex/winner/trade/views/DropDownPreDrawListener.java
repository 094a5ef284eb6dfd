/*
 * Shows the code field's suggestion drop-down just before the next frame is drawn, after layout
 * has run.
 */
package com.wellebex.winner.trade.views;

import android.view.ViewTreeObserver;

final class DropDownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final HsTradeNormalEntrustView owner;

    DropDownPreDrawListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes this run once; any failure from showDropDown is swallowed,
        // and returning true lets the frame draw.
        owner.codeEdit.getViewTreeObserver().removeOnPreDrawListener(this);
        try {
            owner.codeEdit.showDropDown();
        } catch (Exception e) {
            // ignored
        }
        return true;
    }
}
