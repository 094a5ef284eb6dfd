/*
 * Refreshes the site list adapter when run, after SitePingCallback posts it through the activity's
 * handler.
 */
package com.wellebex.winner.userinfo.setting;

final class SiteAdapterRefreshRunnable implements Runnable {
    final SitePingCallback owner;

    SiteAdapterRefreshRunnable(SitePingCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.adapter.notifyDataSetChanged();
    }
}
