/*
 * Receives each probe result and stores it by address, as text or as "--" on timeout. It tracks
 * the fastest site that did not time out, then asks the activity's handler to refresh the rows.
 */
package com.wellebex.winner.application.hsactivity.sites;

import com.wellebex.sdk.net.api.connection.TrafficListener;
import com.wellebex.net.connection.ServerAddress;

final class SitePingCallback implements TrafficListener {

	final SiteSelectActivity activity;

	SitePingCallback(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTraffic(ServerAddress site, long ping, boolean timeout) {
		System.err.println(timeout);
		// The first reply that did not time out seeds the minimum.
		if (activity.minPing == -1 && !timeout) {
			activity.minPing = ping;
			activity.fastestSite = site.getAddress();
		}
		if (timeout) {
			activity.pingResults.put(site.getAddress(), "--");
		} else {
			if (ping < activity.minPing) {
				activity.minPing = ping;
				activity.fastestSite = site.getAddress();
			}
			activity.pingResults.put(site.getAddress(), String.valueOf(ping));
		}
		// Views are updated through the handler rather than from the thread delivering this
		// callback.
		activity.handler.post(activity.pingRefresher);
	}

}
