/*
 * Keeps the top bar in step with the pager: whenever a page becomes selected, by swipe or by
 * setCurrentItem, the bar item at the same position is selected. The scroll callbacks do nothing.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class HomePageListener implements OnPageChangeListener {

    final NewTradeHomeView homeView;

    HomePageListener(NewTradeHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The position is used as the bar index as-is, so pages and bar items must be in the same
        // order.
        homeView.topBar.selectItem(position);
    }

}
