/*
 * Scrolls the enclosing ScrollView just far enough to reveal the rest of the expanded grid.
 * BaseMenuClickHandler posts it after making the grid visible, so the grid's size and on-screen
 * rect are already known when it runs.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.widget.ScrollView;

import com.wellebex.winner.application.hsactivity.home.components.NineCaseGridView;

final class ScrollToMoreRunnable implements Runnable {

    final BaseMenuClickHandler handler;

    final NineCaseGridView moreGrid;

    ScrollToMoreRunnable(BaseMenuClickHandler handler, NineCaseGridView moreGrid) {
        this.handler = handler;
        this.moreGrid = moreGrid;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void run() {

        // The ScrollView must be the grandparent of the menu's root view; any other nesting throws
        // ClassCastException here.
        ScrollView scrollView = (ScrollView) handler.menu.rootView.getParent().getParent();
        handler.menu.rootView.getParent();
        moreGrid.getHeight();

        Rect rect = new Rect();
        moreGrid.getLocalVisibleRect(rect);
        int height = rect.height();
        int grdHeight = moreGrid.getHeight();

        // If the grid is 300 px tall and 120 px of it is visible, the view scrolls down by 180; a
        // fully visible grid gives 0 and nothing moves.
        if(grdHeight - height > 0){//不够显示完
            scrollView.smoothScrollBy(0, grdHeight - height);
        }

    }
}
