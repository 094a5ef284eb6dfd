/*
 * Forwards a tab strip selection to HomeNewsComponent: it stores the new index as selectedTab and
 * redraws the tab content with refreshTabs.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.OnIndexChangeListener;

final class HomeTabSelectListener implements OnIndexChangeListener {
    final HomeNewsComponent owner;

    HomeTabSelectListener(HomeNewsComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexChanged(int index) {
        // The index must be stored first, because refreshTabs reads tabs[selectedTab].
        this.owner.selectedTab = index;
        this.owner.refreshTabs();
    }
}
