/*
 * Runs the probe of all listed sites on its own thread, reporting each result through the
 * activity's ping callback.
 */
package com.wellebex.winner.application.hsactivity.sites;

import com.wellebex.a.c.a.support.NetworkUtils;

final class SitePingThread extends Thread {
	final SiteSelectActivity activity;

	SitePingThread(SiteSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		NetworkUtils.probeAll(activity.siteList, activity.pingCallback);
	}
}
