/*
 * Collects probe results for each server: a failure is recorded as "--" in siteMap and a success
 * as its time, while the fastest successful server so far is kept in lastUpdateTime and
 * defaultSite.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.sdk.net.api.connection.TrafficListener;
import com.wellebex.net.connection.ServerAddress;

final class SitePingCallback implements TrafficListener {
    final AddressSelectActivity activity;

    SitePingCallback(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public final void onTraffic(ServerAddress server, long time, boolean failed) {
        // -1 marks "no result yet"; the first successful reply seeds the fastest time.
        if (activity.lastUpdateTime == -1 && !failed) {
            activity.lastUpdateTime = time;
            activity.defaultSite = server.getAddress();
        }
        if (failed) {
            activity.siteMap.put(server.getAddress(), "--");

        } else {
            // With replies of 120 then 80, the second server replaces the first as defaultSite; an
            // equal time keeps the earlier one.
            if (time < activity.lastUpdateTime) {
                activity.lastUpdateTime = time;
                activity.defaultSite = server.getAddress();
            }
            activity.siteMap.put(server.getAddress(), String.valueOf(time));
        }
        activity.handler.post(new SiteAdapterRefreshRunnable(this));
    }
}
