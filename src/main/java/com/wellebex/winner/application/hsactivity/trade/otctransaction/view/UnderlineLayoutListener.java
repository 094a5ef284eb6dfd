/*
 * Finishes the tab view's setup before drawing, once the underline has a non-zero width. It sets
 * underlineStep, computes titleOffsets from the child widths, marks the view measured and
 * reapplies the current tab.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

final class UnderlineLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final OTCUnderlineTabView tabView;

    UnderlineLayoutListener(OTCUnderlineTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public boolean onPreDraw() {
        if (tabView.underlineView != null) {
            int indicatorWidth = tabView.underlineView.getWidth();
            // Returning true lets this frame draw and keeps the listener for the next one.
            if (indicatorWidth == 0) {
                return true;
            }
            tabView.getViewTreeObserver().removeOnPreDrawListener(this);
            tabView.underlineStep = (AbstractTradeActivity.screenWidth / 2);
        }

        int offset = 0;
        int childCount = tabView.tabRow.getChildCount();
        // Example with three 360 px titles, zero-width spacers and fresh zero offsets: i=0 sets
        // offset 360; i=2 stores 360 + 180 = 540 in titleOffsets[1] and resets offset to 180; i=4
        // is last, so titleOffsets[2] = 540.
        for (int i = 0; i < childCount; i++) {
            View child = tabView.tabRow.getChildAt(i);
            if (i == 0) {
                offset = child.getWidth();
                offset = offset - tabView.titleOffsets[i];
            } else if (i % 2 == 1) {
                offset += child.getWidth();
            } else {
                if (i != childCount - 1) {
                    int childWidth = child.getWidth() / 2;
                    tabView.titleOffsets[i / 2] = offset + childWidth;
                    offset = childWidth;
                } else {
                    offset += child.getWidth();
                    tabView.titleOffsets[i / 2] = offset - tabView.titleOffsets[i / 2];
                }
            }
        }
        tabView.measured = true;
        tabView.updateIndicator(tabView.currentTab);
        // Returning false cancels this draw pass, so the layout change requested by
        // updateIndicator is drawn on a later one.
        return false;
    }
}
