/*
 * Runs on the UI thread after a message count reply: when the count was positive, the message tab
 * is highlighted; otherwise that tab is selected.
 */
package com.wellebex.winner.application.hsactivity.home.components;

final class TabViewRefresher implements Runnable {
    final HomeNewsComponent owner;

    TabViewRefresher(HomeNewsComponent owner) {
        this.owner = owner;
    }

    public final void run() {
        if (HomeNewsComponent.hasRemoteData)
            owner.tabView.highlightTab(owner.messageTabIndex);
        else
            owner.tabView.selectTab(owner.messageTabIndex);
    }
}
